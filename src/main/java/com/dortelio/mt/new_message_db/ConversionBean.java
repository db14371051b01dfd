/*
 * Plain holder for one conversation list entry. Its public fields can be read and written directly
 * or through the matching getters and setters, which add nothing beyond plain assignment and
 * return.
 */
package com.dortelio.mt.new_message_db;

public class ConversionBean {
    public String msg_type; //消息类型--系统消息/普通消息
    public String msg_id; //用来唯一标识聊天会话(对方user_id)
    public long rand;   //随机数
    public String user_id; //消息userid
    public String user_nickname; //昵称
    public long msg_seq;  //序列号 较准
    public long msg_timestamp;  //时间戳
    public String msg_summary; //消息摘要,综合导航中显示
    public String msg_desrc;  //消息描述中间图片 ，列表中间显示
    /**
     * Stored as a long, and the setter accepts any value, negatives included.
     */
    public long un_read_num; //未读消息
    /**
     * msg_ext1 is an int while the other two extension fields are strings.
     */
    public int msg_ext1;   //扩展字段
    public String msg_ext2;
    public String msg_ext3;
    /**
     * Row id; unlike the other fields it has package access, so code in other packages reaches it
     * only through get_id and set_id.
     */
    long _id;


    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getRand() {
        return rand;
    }

    public void setRand(long rand) {
        this.rand = rand;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public long getMsg_seq() {
        return msg_seq;
    }

    public void setMsg_seq(long msg_seq) {
        this.msg_seq = msg_seq;
    }

    public long getMsg_timestamp() {
        return msg_timestamp;
    }

    public void setMsg_timestamp(long msg_timestamp) {
        this.msg_timestamp = msg_timestamp;
    }

    public String getMsg_summary() {
        return msg_summary;
    }

    public void setMsg_summary(String msg_summary) {
        this.msg_summary = msg_summary;
    }

    public String getMsg_desrc() {
        return msg_desrc;
    }

    public void setMsg_desrc(String msg_desrc) {
        this.msg_desrc = msg_desrc;
    }

    public long getUn_read_num() {
        return un_read_num;
    }

    public void setUn_read_num(long un_read_num) {
        this.un_read_num = un_read_num;
    }

    public int getMsg_ext1() {
        return msg_ext1;
    }

    public void setMsg_ext1(int msg_ext1) {
        this.msg_ext1 = msg_ext1;
    }

    public String getMsg_ext2() {
        return msg_ext2;
    }

    public void setMsg_ext2(String msg_ext2) {
        this.msg_ext2 = msg_ext2;
    }

    public String getMsg_ext3() {
        return msg_ext3;
    }

    public void setMsg_ext3(String msg_ext3) {
        this.msg_ext3 = msg_ext3;
    }
}
