/*
 * Extracts a zip archive into a directory on an AsyncTask worker thread, tracking how many entries
 * are done out of the archive's entry count. A caller uses execute(from, to), which checks the
 * archive, prepares the target directory and stores the paths in fields before starting the task.
 * doInBackground reads those fields and writes each entry under the target, checking first that
 * its resolved path stays inside it. onPreExecute and onPostExecute set the completion flags that
 * isCompleted and isSuccessfullyCompleted report, and the counters feed getProgress.
 */
package net.melbeza.android;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.melbeza.android.io.StreamUtil;

/**
 * ExtractTask class
 * 
 * extracts a zip file in the background
 */
public class ExtractTask extends AsyncTask<Object, Integer, Boolean> {

	/**
	 * Archive path and normalized target directory, both set by execute(from, to) before the task
	 * starts and read on the worker thread.
	 */
	protected String extractFile = null;
	protected String extractTo = null;
	protected int extractedFileCount = 0;
	/**
	 * Counts cover every zip entry, directories included, so progress advances per entry rather
	 * than per written file.
	 */
	protected int totalFileCount = 0;
	/**
	 * Written only in onPreExecute and onPostExecute; both stay false until the task finishes
	 * normally.
	 */
	private boolean taskCompleted = false;
	private boolean taskResult = false;

	/**
	 * Returns true once the task has been queued, not when extraction succeeds; the outcome is
	 * read later through the completion flags. AsyncTask lets each instance be executed only once,
	 * so a new ExtractTask is needed per archive.
	 */
	public boolean execute(String from, String to) {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "execute"));

		if (!FileUtil.isFile(from)) {
			Logger.error(String.format(
					"[%s::%s] compressed file '%s' is not found.", this
							.getClass().getSimpleName(), "execute", from));

			return false;
		}

		// Backslashes become slashes and a trailing slash is added so entry names can be joined by
		// concatenation; "data\\out" becomes "data/out/".
		String toPath = to.replaceAll("\\\\", "/");
		if (!toPath.endsWith("/")) {
			toPath = toPath + "/";
		}

		if (!FileUtil.isDir(toPath)) {
			Logger.notice(String.format(
					"[%s::%s] extract direcoty '%s' is not exist.", this
							.getClass().getSimpleName(), "execute", toPath));

			if (!FileUtil.mkdir(toPath)) {
				Logger.error(String.format(
						"[%s::%s] extract direcoty '%s' creation failed.", this
								.getClass().getSimpleName(), "execute", toPath));

				Logger.trace(String.format("[%s::%s] end.", this.getClass()
						.getSimpleName(), "execute"));

				return false;
			}

			Logger.notice(String.format(
					"[%s::%s] extract direcoty '%s' created.", this.getClass()
							.getSimpleName(), "execute", toPath));
		}

		// count returns -1 only when the archive cannot be opened as a zip.
		int count = count(from);
		if (count < 0) {
			Logger.error(String.format(
					"[%s::%s] compressed file '%s' contains no files.", this
							.getClass().getSimpleName(), "execute", from));

			return false;
		}

		this.extractFile = from;
		this.extractTo = toPath;
		this.totalFileCount = count;
		this.extractedFileCount = 0;

		Logger.trace(String.format("[%s::%s] extract '%s' to '%s'.", this
				.getClass().getSimpleName(), "execute", from, toPath));

		// Starts the AsyncTask with no parameters: onPreExecute runs on the calling thread and
		// doInBackground on a worker.
		this.execute();

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "execute"));

		return true;
	}

	public boolean isCompleted() {

		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "isDownloadCompleted"));

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "isDownloadCompleted"));

		return taskCompleted;
	}

	public boolean isSuccessfullyCompleted() {

		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "isDownloadSuccessfullyCompleted"));

		if (!taskCompleted) {
			Logger.warn(String.format("[%s::%s] download is not completed.",
					this.getClass().getSimpleName(),
					"isDownloadSuccessfullyCompleted"));
		}

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "isDownloadSuccessfullyCompleted"));

		return taskResult;
	}

	@Override
	protected Boolean doInBackground(Object... callbacks) {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "doInBackground"));

		// The archive is counted again here, and totalFileCount is overwritten with the fresh
		// value.
		int totalCount = count(extractFile);
		if (totalCount < 0) {
			Logger.error(String.format(
					"[%s::%s] count compressed file count failure.", this
							.getClass().getSimpleName(), "doInBackground"));

			return false;
		}

		this.totalFileCount = totalCount;

		ZipFile ZF = null;
		try {
			ZF = new ZipFile(extractFile);
		} catch (IOException e1) {
			Logger.error(String.format(
					"[%s::%s] failed to read compressed.", this.getClass()
							.getSimpleName(), "doInBackground"));
			e1.printStackTrace();

			return false;
		}

		Enumeration<?> enume = ZF.entries();

		// The finally block closes the archive on every exit from the loop, including the early
		// returns on failure.
		try {
		for (; enume.hasMoreElements();) {

			ZipEntry entry = (ZipEntry) enume.nextElement();

			// The check comes after nextElement, so the entry just fetched is skipped. After a
			// cancel AsyncTask calls onCancelled rather than onPostExecute, so the completion
			// flags stay false.
			if (isCancelled()) {
				Logger.notice(String.format("[%s::%s] extract is cancelled.",
						this.getClass().getSimpleName(), "doInBackground"));

				break;
			}

			// Any entry whose resolved path leaves extractTo stops the whole extraction with a
			// failure, before anything is written for that entry.
			if (!isInside(extractTo, extractTo + entry.getName())) {
				Logger.error(String.format(
						"[%s::%s] entry '%s' points outside of '%s'.", this
								.getClass().getSimpleName(),
						"doInBackground", entry.getName(), extractTo));

				return false;
			}

			if (entry.isDirectory()) {
				String dirPath = extractTo + entry.getName();
				boolean result = FileUtil.mkdir(dirPath);
				if (!result) {
					Logger.error(String.format(
							"[%s::%s] failed to create directory '%s'.", this
									.getClass().getSimpleName(),
							"doInBackground", dirPath));

					return false;
				}
			} else {
				// A file entry's parent directories are created before writing, because the
				// archive may contain no separate directory entries for them.
				String dirPath = new File(extractTo + entry.getName())
						.getParentFile().toString();
				boolean result = FileUtil.mkdir(dirPath);
				if (!result) {
					Logger.error(String.format(
							"[%s::%s] failed to create directory '%s'.", this
									.getClass().getSimpleName(),
							"doInBackground", dirPath));

					return false;
				}

				InputStream is = null;
				try {
					is = ZF.getInputStream(entry);
				} catch (IOException e1) {
					Logger.error(String.format(
							"[%s::%s] failed to open entry '%s'.", this
									.getClass().getSimpleName(),
							"doInBackground", entry.getName()));
					e1.printStackTrace();

					return false;
				}
				
				String outputPath = extractTo + entry.getName();

				// The input stream is already open, so the failure branch below has to close it
				// before returning.
				OutputStream os = null;
				try {
					os = new FileOutputStream(outputPath);
				} catch (FileNotFoundException e) {
					Logger.error(String.format(
							"[%s::%s] failed to open output stream '%s'.", this
									.getClass().getSimpleName(),
							"doInBackground", outputPath));
					e.printStackTrace();
					try {
						is.close();
					} catch (IOException e2) {
						e2.printStackTrace();
					}

					return false;
				}

				Logger.trace(String.format("[%s::%s] extracting '%s'.", this
								.getClass().getSimpleName(), "doInBackground",
								outputPath));
				
				// A negative byte count is treated as a failed copy; both streams are closed
				// before returning false.
				long writeByte = StreamUtil.copy(is, os);
				if (writeByte < 0) {
					Logger.error(String.format(
							"[%s::%s] failed to write entry '%s' to file '%s'.", this
									.getClass().getSimpleName(),
							"doInBackground", entry.getName(), outputPath));
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

					return false;
				}

				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			// Runs for directory entries too. With 4 entries and 1 processed, getProgress returns
			// 25.0.
			this.extractedFileCount++;

			Logger.trace(String.format(
					"[%s::%s] '%d' / '%d' extracted, progress is '%.2f' %%.",
					this.getClass().getSimpleName(), "doInBackground",
					extractedFileCount, totalFileCount, getProgress()));

		}
		} finally {
			try {
				ZF.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "doInBackground"));

		return true;
	}

	/**
	 * Returns a percentage from 0 to 100. When the total is 0 it returns 0 and no division
	 * happens; 3 of 4 entries gives 75.0.
	 */
	public float getProgress() {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "getProgress"));

		float result = 0;
		if (totalFileCount > 0) {
			result = (float) extractedFileCount / (float) totalFileCount * 100;
		}

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "getProgress"));

		return result;
	}

	public int getExtractedCount() {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "getExtractedCount"));

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "getExtractedCount"));

		return extractedFileCount;
	}

	public int getTotalCount() {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "getTotalCount"));

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "getTotalCount"));

		return totalFileCount;
	}

	/**
	 * Both paths are canonicalized, so ".." segments and symbolic links are resolved before
	 * comparing. A separator is appended to the base prefix so that "/sdcard/outside" does not
	 * count as inside "/sdcard/out". Any IOException is treated as outside.
	 */
	private boolean isInside(String base, String path) {
		try {
			String basePath = new File(base).getCanonicalPath();
			String targetPath = new File(path).getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath
					: basePath + File.separator;
			return targetPath.equals(basePath) || targetPath.startsWith(prefix);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Opens the archive only to read its entry count (ZipFile.size) and closes it again; returns
	 * -1 when it cannot be opened.
	 */
	private int count(String from) {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "count"));

		ZipFile ZF = null;
		try {
			ZF = new ZipFile(from);
		} catch (IOException e1) {
			Logger.warn(String.format(
					"[%s::%s] failed to get compressed file count.", this
							.getClass().getSimpleName(), "count"));
			e1.printStackTrace();

			return -1;
		}

		int result = ZF.size();
		try {
			ZF.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Logger.trace(String.format("[%s::%s] '%s' contains '%d' files.", this
				.getClass().getSimpleName(), "count", from, result));

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "count"));

		return result;
	}

	@Override
	protected void onPreExecute() {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "onPreExecute"));

		// Resetting here means isCompleted reports false from the moment the task starts until
		// onPostExecute runs.
		this.taskCompleted = false;
		this.taskResult = false;

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "onPreExecute"));
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);

		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "onProgressUpdate"));

		// The value is divided by 100 for display, so 2550 is logged as 25.50.
		Logger.trace(String.format("[%s::%s] '%.2f'%% completed.", this
				.getClass().getSimpleName(), "onProgressUpdate",
				(float) progress[0] / 100));

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "onProgressUpdate"));
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "onProgressUpdate"));

		if (result) {
			Logger.trace(String.format(
					"[%s::%s] download successfully completed.", this.getClass()
							.getSimpleName(), "onPostExecute"));
		} else {
			Logger.error(String.format("[%s::%s] download error.", this
					.getClass().getSimpleName(), "onPostExecute"));
		}

		// These flags are set on the main thread after the worker returns, and they are what the
		// polling methods report.
		this.taskCompleted = true;
		this.taskResult = result;

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "onProgressUpdate"));
	}
}
