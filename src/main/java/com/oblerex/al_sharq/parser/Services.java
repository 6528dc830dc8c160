/*
 * Holds a service's name and number as two strings with plain getters and setters; both start as
 * null.
 */
package com.oblerex.al_sharq.parser;

public class Services {
	
	private String ServiceName;
	private String ServiceNumber;
	

	public String getServiceName() {
		return ServiceName;
	}

	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}

	public String getServiceNumber() {
		return ServiceNumber;
	}

	public void setServiceNumber(String serviceNumber) {
		ServiceNumber = serviceNumber;
	}

}
