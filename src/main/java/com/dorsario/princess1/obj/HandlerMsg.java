/*
 * Bundles a command id, a spare message string and an extension id into one mutable message; both
 * ids default to -1 and the string to empty.
 */
package com.dorsario.princess1.obj;

/**
 * 消息对象
 */
public class HandlerMsg {
	/**
	 * 指令id
	 */
	public int commandId = -1;

	/**
	 * 预留未定义的消息串
	 */
	public String msgStr = "";
	
	/**
	 * 延扩Id
	 */
	public int extendId = -1;

	public HandlerMsg() {
	}

	public HandlerMsg(int _commandId, String _msgStr, int _extendId) {
		commandId = _commandId;
		msgStr = _msgStr;
		extendId = _extendId;
	}

	public String toString() {
		return "handler msg body : [commandId=" + commandId +
				"], [msgStr=" + msgStr +
				"], [extendId=" + extendId + "]";
	}
}
