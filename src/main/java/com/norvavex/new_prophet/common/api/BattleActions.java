/*
 * Collects the action strings for battle exchanges; each value is the lower-case spelling of its
 * constant's name, so CREATE_ROOM holds create_room. Every field is a public static final String
 * set from a literal, so the compiler copies the value into each class that reads it, and a
 * changed value reaches only code that is recompiled. Nothing here sends or checks these values.
 */
package com.norvavex.new_prophet.common.api;

/**
 * Description:   对战的action常量
 */

public class BattleActions {
    public static final String INIT               = "init";
    public static final String HEARTBEAT          = "heartbeat";
    public static final String BIND_USER          = "bind_user";
    public static final String CREATE_ROOM        = "create_room";
    public static final String JOIN_ROOM          = "join_room";
    public static final String ROOM_INFO          = "room_info";
    //检测在页面中的用户是否正常
    public static final String STATUS_CHECK       = "status_check";
    public static final String START_GAME         = "start_game";
    public static final String BATTLE_PAGE        = "battle_page";
    public static final String GET_QUESTION       = "get_question";
    public static final String GET_QUESTION_ERROR_SITUATION       = "get_question_error_situation";
    public static final String ANSWER             = "answer";
    public static final String USE_PASS_SKILL     = "use_pass_skill";
    public static final String USE_SWAP_SKILL     = "use_swap_skill";
    public static final String CHOOSE_ANSWER      = "choose_answer";
    public static final String LEAVE_ROOM         = "leave_room";
    public static final String READY              = "ready";
    public static final String UNREADY            = "unready";
    //再来一局
    public static final String CONTINUE_PLAY      = "continue_play";
    public static final String BACK_BATTLE_PAGE   = "back_battle_page";
    public static final String BACK_WAIT_ROOM     = "back_wait_room";


}
