package com.syvatix.aphone.baseapp.model.common;

/**
 * 物流跟踪: one step of a shipment (filled by LogisticsQuerys).
 */
public class LogisticsQueryList {
	/**
	 * Kept as plain strings and null until filled.
	 */
	public String time;
	public String content;
}
