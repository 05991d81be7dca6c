/*
 * Mirrors a nested profile shape. The picture link is reached as getPicture().getData().getUrl().
 */
package com.pingan.gamecenter.facebook.bean;

/** The Graph profile: id, name, email, gender and picture.data.url. */
public class FacebookUserInfo {
    private String id;
    private String name;
    private String email;
    private String gender;
    private Picture picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public Picture getPicture() {
        return picture;
    }

    /**
     * Both nested levels can be absent, so each step of getPicture().getData().getUrl() may yield
     * null and must be checked before the next call.
     */
    public static class Picture {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
