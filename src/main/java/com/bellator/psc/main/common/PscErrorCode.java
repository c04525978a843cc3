/*
 * Holds integer error codes as interface constants, implicitly public, static and final.
 */
package com.bellator.psc.main.common;

public interface PscErrorCode {

	/**
	 * 没有地址
	 */
	int ERROR_CODE_NO_ADDRESS = 500;

	int ERROR_CODE = 50000;
}
