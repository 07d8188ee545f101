package com.rallelin.core.log;

import java.util.logging.Logger;

/**
 * 日志工具类
 */
public class LogUtils {

	/**
	 * 输出信息级别的日志
	 * 
	 * @param tag Tag名称
	 * @param msg 日志内容
	 */
	public static void logInfo(String tag, String msg){
		// The tag names a java.util.logging Logger, and messages are logged at INFO level.
		Logger.getLogger(tag).info(msg);
	}
	
}
