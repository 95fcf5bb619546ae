/*
 * Top of the settings class chain, through which every inherited helper is called as Config.
 */
package net.melbeza.android;

public class Config extends ConfigExpireSupport
{
	/**
	 * 
	 *   設定管理
	 * 
	 */
}
