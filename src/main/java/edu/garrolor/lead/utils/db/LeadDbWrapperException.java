/*
 * Checked exception that wraps a cause, with a message naming the throwing method.
 */
package edu.garrolor.lead.utils.db;

public class LeadDbWrapperException extends Exception {

	private LeadDbWrapperException() {
	}

	private LeadDbWrapperException(String msg) {
	}

	public LeadDbWrapperException(String msg, Throwable t) {
		super(msg, t);
	}

	public LeadDbWrapperException(Throwable t) {
		super(t);
	}

}
