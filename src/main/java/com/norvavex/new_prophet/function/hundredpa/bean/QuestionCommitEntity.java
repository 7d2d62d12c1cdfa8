package com.norvavex.new_prophet.function.hundredpa.bean;

/**
 * A question as the user writes it: the title, the right answer and two wrong ones.
 */
public class QuestionCommitEntity {
    private String title;
    private String right;
    private String error1;
    private String error2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getError1() {
        return error1;
    }

    public void setError1(String error1) {
        this.error1 = error1;
    }

    public String getError2() {
        return error2;
    }

    public void setError2(String error2) {
        this.error2 = error2;
    }
}
