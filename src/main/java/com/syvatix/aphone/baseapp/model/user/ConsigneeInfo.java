package com.syvatix.aphone.baseapp.model.user;

/**
 * 收货人（自提联系人）信息
 */
public class ConsigneeInfo {
	public long id;
	public String name;
	public String mobile;
	public String region;
	public String address;
}
