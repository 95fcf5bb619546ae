/*
 * Asks the system for running processes, services and tasks and for installed packages, and turns
 * each list into a String array of names. The has* checks test membership with ArrayUtil.inArray.
 * When the ActivityManager, PackageManager or context can't be obtained, each getter logs and
 * returns null. The name builders pass that null on, so the has* checks then receive a null array.
 * getPackageName needs a context registered with ContextUtil.
 */
package net.melbeza.android;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageManagerUtilBase{

	/**
	 * Returns the system list unchanged; this method returns null itself only when no
	 * ActivityManager is available.
	 */
	public static java.util.List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(){
		ActivityManager activity_manager = ContextUtil.getActivityManager();
		if(activity_manager == null){
			Logger.error(PackageManagerUtil.class, "getRunningAppProcesses", "failed to get activity manager.");
			return null;
		}
		return activity_manager.getRunningAppProcesses();
	}
	
	/**
	 * if name by param is included in processes, return true.
	 * @param process_name process name
	 * @return true if running process
	 */
	public static boolean hasRunningAppProcesses(String process_name){
		// The argument must equal a processName exactly as it appears in
		// getRunningAppProcessNames.
		return ArrayUtil.inArray(process_name, getRunningAppProcessNames());
	}
	
	public static java.util.List<ActivityManager.RunningServiceInfo> getRunningServices(){
		ActivityManager activity_manager = ContextUtil.getActivityManager();
		if(activity_manager == null){
			Logger.error(PackageManagerUtil.class, "getRunningServices", "failed to get activity manager.");
			return null;
		}
		// Integer.MAX_VALUE as the limit asks for every running service instead of a capped count.
		return activity_manager.getRunningServices(Integer.MAX_VALUE);
	}
	
	/**
	 * if service name by param is included in services, return true.
	 * @param service_name service name to check
	 * @return true if running service
	 */
	public static boolean hasRunningServices(String service_name){
		// Compares against each service's process name, not its class name, so a service class
		// name matches only if its process has that same name.
		return ArrayUtil.inArray(service_name, getRunningServiceNames());
	}
	
	public static String[] getRunningServiceNames(){
		java.util.List<ActivityManager.RunningServiceInfo> running_services = getRunningServices();
		if(running_services == null){
			Logger.error(PackageManagerUtil.class, "getRunningServiceNames", "failed to get running services.");
			return null;
		}
		java.util.ArrayList<String> service_names = new java.util.ArrayList<String>();
		for(ActivityManager.RunningServiceInfo running_service : running_services){
			// The hosting process's name is recorded, so several services in one process give
			// duplicate entries.
			service_names.add(running_service.process);
		}
		return ArrayUtil.toArrayString(service_names);
	}
	
	public static java.util.List<ActivityManager.RunningTaskInfo> getRunningTasks(){
		ActivityManager activity_manager = ContextUtil.getActivityManager();
		if(activity_manager == null){
			Logger.error(PackageManagerUtil.class, "getRunningTasks", "failed to get activity manager.");
			return null;
		}
		// Same uncapped limit as for services.
		return activity_manager.getRunningTasks(Integer.MAX_VALUE);
	}
	
	/**
	 * if task name by param is included in tasks, return true.
	 * @param task_name task name
	 * @return true if running task
	 */
	public static boolean hasRunningTask(String task_name){
		// Matches the package of each task's top activity, so pass a package name, not an activity
		// name.
		return ArrayUtil.inArray(task_name, getRunningTaskNames());
	}
	
	public static String[] getRunningTaskNames(){
		java.util.List<ActivityManager.RunningTaskInfo> tasks = getRunningTasks();
		if(tasks == null){
			Logger.error(PackageManagerUtil.class, "getRunningTaskNames", "failed to get tasks.");
			return null;
		}
		java.util.ArrayList<String> task_names = new java.util.ArrayList<String>();
		for(ActivityManager.RunningTaskInfo task: tasks){
			// Only the top activity's package is recorded, so a task started by another app but
			// showing this app's activity counts as this app.
			task_names.add(task.topActivity.getPackageName());
		}
		return ArrayUtil.toArrayString(task_names);
	}

	public static String[] getRunningAppProcessNames(){
		java.util.List<ActivityManager.RunningAppProcessInfo> running_app_processes = getRunningAppProcesses();
		if(running_app_processes == null){
			Logger.error(PackageManagerUtil.class, "getRunningAppProcessNames", "failed to get running app processes.");
			return null;
		}
		java.util.ArrayList<String> process_names = new java.util.ArrayList<String>();
		for(ActivityManager.RunningAppProcessInfo running_app_process : running_app_processes){
			process_names.add(running_app_process.processName);
		}
		return ArrayUtil.toArrayString(process_names);
	}

	/**
	 * get package name
	 * @return package name
	 */
	public static String getPackageName(){
		// Checking for a context first lets a missing context log and return null before
		// getContext is called.
		if(!ContextUtil.hasContext()){
			Logger.error(PackageManagerUtilBase.class, "getPackageName", "failed to get context.");
			return null;
		}
		// Any exception from the context call also gives null.
		try{
			return ContextUtil.getContext().getPackageName();
		}catch(Exception e){
			return null;
		}
	}

	public static String[] getInstalledApplications(){
		PackageManager package_manager = Resource.getPackageManager();
		if(package_manager == null){
			Logger.error(PackageManagerUtil.class, "getInstalledApplications", "failed to get package manager.");
			return null;
		}
		// GET_META_DATA makes each ApplicationInfo carry its meta-data, though only packageName is
		// kept below.
		java.util.List<ApplicationInfo> applications = package_manager.getInstalledApplications(PackageManager.GET_META_DATA);
		if(applications == null){
			Logger.error(PackageManagerUtilBase.class, "getInstalledApplications", "failed to get installed applications.");
			return null;
		}
		java.util.ArrayList<String> package_names = new java.util.ArrayList<String>();
		for(ApplicationInfo application : applications){
			package_names.add(application.packageName);
		}
		return ArrayUtil.toArrayString(package_names);
	}

	/**
	 * if package name by param  is included in packages, return true.
	 * @param package_name package name to compare
	 * @return true if installed
	 */
	public static boolean hasPackageName(String package_name){
		// An exact package-name match against every installed app; the subclass uses it for
		// hasTwitter and hasFacebook.
		return ArrayUtil.inArray(package_name, getInstalledApplications());
	}
}
