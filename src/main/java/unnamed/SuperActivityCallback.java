package unnamed;

public interface SuperActivityCallback {
	
	public int getThemeColor();
	
	public void doCheckToShowTodoAlarmDialog();
	
	public void markRedRead(String key);

	public void onWindowFocusChanged(boolean hasFocus);
}
