package com.dortelio.mt.personal.model;

/**
 * The own profile as the personal pages show it.
 */
public class PersonalListBean {
    public String id;
    public String nickname;
    public String headpho;
    public String memotext;
}
