/*
 * Plain holder for one user account: profile details, login ids, password, reset code and
 * timestamp strings, all in public fields with no accessors.
 */
package io.caldalin.lifehacks.model;

public class UserModel {
    public Integer id;
    public String name;
    public String email;
    public String phone;
    public String dob;
    public String address;
    public String userId;
    public String photo;
    public String gender;
    public String password;
    public String fbid;
    public String googleid;
    public String lastsynced;
    public String forget_pass_code;
    public String created;
    public String modified;
    public String image;

    /**
     * Every String starts as an empty string, but id is never assigned here, so as an Integer
     * field it stays null until a caller sets it.
     */
    public UserModel() {
        this.userId = "";
        this.name = "";
        this.email = "";
        this.phone = "";
        this.dob = "";
        this.address = "";
        this.photo = "";
        this.gender = "";
        this.password = "";
        this.fbid = "";
        this.googleid = "";
        this.lastsynced = "";
        this.forget_pass_code = "";
        this.created = "";
        this.modified = "";
        this.image = "";
    }
}
