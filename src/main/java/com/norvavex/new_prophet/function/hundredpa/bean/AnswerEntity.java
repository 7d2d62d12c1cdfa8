package com.norvavex.new_prophet.function.hundredpa.bean;

import java.io.Serializable;

/**
 * An answer option of a question (QuesitionEntity, FriendPkInfo); fastjson fills it through
 * the setters.
 */
public class AnswerEntity implements Serializable {
    private String num;
    private String name;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
