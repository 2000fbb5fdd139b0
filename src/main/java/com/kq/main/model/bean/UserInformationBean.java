package com.kq.main.model.bean;

/**
 * Reply to Api.GetUserInformation, the same reply that HomeBean reads.
 */
public class UserInformationBean extends HomeBean {
}
