/*
 * Prepares and tears down the shared database helper held in SQLite.sqlite. initialize needs an
 * application context, copies the configured asset databases first, then requires a configured
 * database name and builds a SQLiteOpenHelperEX with SQLite.version. ready reports whether that
 * helper exists. release closes it and clears the field, so initialize can run again.
 */
package net.melbeza.android.db;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.Logger;

public class SQLiteStatusSupport extends SQLitePropertySupport {
	
	/* [tasks] 状態関連 */
	
	public static boolean initialize() {
		Logger.trace(SQLiteStatusSupport.class, "initialize", "begin.");
		//コンテキストが有効か調べる
		if(!ContextUtil.hasContext()) {
			Logger.error(SQLiteStatusSupport.class, "initialize", "failed to get context.");
			return false;
		}
		//アセット関連処理
		if(!assets()) {
			Logger.error(SQLiteStatusSupport.class, "initialize", "failed to copy asset.");
			return false;
		}
		//デフォルト名を取得
		if(!SQLiteConfig.Database.has()) {
			Logger.error(SQLiteStatusSupport.class, "initialize", "database is not defined.");
			return false;
		}
		Logger.trace(SQLiteStatusSupport.class, "initialize", "database name is '%s'.", SQLiteConfig.Database.get());
		//データベースハンドラ取得
		SQLite.sqlite = new SQLiteOpenHelperEX(ContextUtil.getContext(), SQLiteConfig.Database.get(), null, SQLite.version);
		Logger.trace(SQLiteStatusSupport.class, "initialize", "end");
		return true;
	}
	public static boolean ready() {
		return SQLite.sqlite != null;
	}
	public static void release() {
		SQLiteOpenHelperEX.close(SQLite.sqlite);
		SQLite.sqlite = null;
	}

	/* [tasks] アセットチェック関連 */

	//アセットで指定された物をコピー
	protected static boolean assets() {
		// Having no asset list counts as success; otherwise the first failed copy ends the loop
		// and fails initialize, leaving the later files uncopied.
		if(!SQLiteConfig.Assets.has()) {
			return true;
		}
		//呼び出し
		for(String filename : SQLiteConfig.Assets.get()) {
			//コピー
			if(!SQLiteConfig.copy(filename, SQLiteConfig.Assets.isOverwrite(filename))) {
				Logger.error(SQLiteStatusSupport.class, "assets", "database '%s' copy failed.", filename);
				return false;
			}
		}
		return true;
	}
	
}
