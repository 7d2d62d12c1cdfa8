/*
 * Holds the outcome of one answer: its type, the correct answer and its number, the chosen answer,
 * cash now and next, beans earned and beans for sharing, and both sides' results. Every field has
 * a getter and a setter, as a setter-based parser needs. my_result and friend_result are null
 * unless the answer carries them, so check them before reading their fields.
 */
package com.norvavex.new_prophet.function.hundredpa.bean;

/**
 * The result of hundred/answer, and of a friend PK answer, which fastjson fills through the
 * setters.
 */
public class AnswerResultEntity {
    /**
     * type is text, so callers branch on its string value.
     */
    private String type;
    /**
     * answer and choose_answer are each null when their key is absent, so put a null check before
     * comparing them with equals.
     */
    private String answer;
    private String answer_num;
    private String choose_answer;
    /**
     * current_cash and next_cash are text amounts and must be parsed before any arithmetic, for
     * example "1.5" to 1.5. Each is null when absent, and parsing null throws, so check first.
     */
    private String current_cash;
    private String next_cash;
    /**
     * mbean and share_mbean are text counts as well, so parse them before adding them or showing a
     * sum.
     */
    private String mbean;
    private String share_mbean;
    private MyResultBean my_result;
    private FriendResultBean friend_result;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer_num() {
        return answer_num;
    }

    public void setAnswer_num(String answer_num) {
        this.answer_num = answer_num;
    }

    public String getChoose_answer() {
        return choose_answer;
    }

    public void setChoose_answer(String choose_answer) {
        this.choose_answer = choose_answer;
    }

    public String getCurrent_cash() {
        return current_cash;
    }

    public void setCurrent_cash(String current_cash) {
        this.current_cash = current_cash;
    }

    public String getNext_cash() {
        return next_cash;
    }

    public void setNext_cash(String next_cash) {
        this.next_cash = next_cash;
    }

    public String getMbean() {
        return mbean;
    }

    public void setMbean(String mbean) {
        this.mbean = mbean;
    }

    public String getShare_mbean() {
        return share_mbean;
    }

    public void setShare_mbean(String share_mbean) {
        this.share_mbean = share_mbean;
    }

    public MyResultBean getMy_result() {
        return my_result;
    }

    public void setMy_result(MyResultBean my_result) {
        this.my_result = my_result;
    }

    public FriendResultBean getFriend_result() {
        return friend_result;
    }

    public void setFriend_result(FriendResultBean friend_result) {
        this.friend_result = friend_result;
    }

    /**
     * Holds one player's side of a PK, with every field as text. FriendResultBean extends this
     * class, so adding or renaming a field here changes the shape of both sides at once.
     */
    public static class MyResultBean {
        private String name;
        private String avatar;
        private String right;
        private String pass;
        private String swap;
        /**
         * winner is text, so decide on it by string value, with a null check when the key is
         * missing.
         */
        private String winner;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }

        public String getPass() {
            return pass;
        }

        public void setPass(String pass) {
            this.pass = pass;
        }

        public String getSwap() {
            return swap;
        }

        public void setSwap(String swap) {
            this.swap = swap;
        }

        public String getWinner() {
            return winner;
        }

        public void setWinner(String winner) {
            this.winner = winner;
        }
    }

    /** The opponent's side of a friend PK result, with the same fields as the player's. */
    public static class FriendResultBean extends MyResultBean {
    }
}
