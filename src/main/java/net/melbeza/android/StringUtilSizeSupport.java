/*
 * Formats a byte count as GB, MB or KB with two decimals, or otherwise as whole bytes.
 */
package net.melbeza.android;

public class StringUtilSizeSupport extends StringUtilEqualsSupport{
	public static String toSize(long size){
		//メモリサイズに応じた表記を取得する
		if(size > 1024 * 1024 * 1024){
			return StringUtil.format("%.2f GB", (float)size / (1024 * 1024 * 1024));
		}else if(size > 1024 * 1024){
			return StringUtil.format("%.2f MB", (float)size / (1024 * 1024));
		}else if(size > 1024){
			return StringUtil.format("%.2f KB", (float)size / 1024);
		}
		//デフォルトは byte
		return StringUtil.format("%d bytes", size);
	}
}
