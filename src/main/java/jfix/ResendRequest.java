/*
 * Builds a resend request for messages from the given sequence number through 999999, and logs
 * that number when it is sent.
 */
package jfix;

import jutils.Util;

public class ResendRequest extends DirectionComparator {
	private int seqNum;
	public ResendRequest(int seqNum) {
		// FIX MsgType ResendRequest
		super('2');
		this.seqNum = seqNum;
	}
	
	@Override
	public void logSend() {
		Util.log("Sending resend request for missed msgs  seqNum="+seqNum);
	}
	
	@Override
	public void appendFields(StringBuffer sb) {
		// BeginSeqNo (7) and EndSeqNo (16)
		appendTag(sb, 7, seqNum);
		appendTag(sb, 16, 999999);	
	}
}
