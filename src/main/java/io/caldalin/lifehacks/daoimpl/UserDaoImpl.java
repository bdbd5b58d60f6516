/*
 * Declares lookups of one UserModel by email, FB id, Google id or user id, plus a list of all
 * users.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.UserModel;

import java.util.List;

public interface UserDaoImpl {
    UserModel getFromEmail(String userEmail);

    UserModel getFromFB(String userFBId);

    UserModel getFromGoogle(String userGoogleId);

    UserModel getUserFromDB(String userId);

    List<UserModel> getAllUserListFromDB();
}
