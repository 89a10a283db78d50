package com.dradadex.ui.tabular;

import java.util.ArrayList;
import java.util.List;

public class TableHeader {
	public static final	int 		PRIORITY_PERSIST	= 0;
	public static final	int 		PRIORITY_1 			= 1;
	public static final	int 		PRIORITY_2			= 2;
	public static final	int 		PRIORITY_3			= 3;
	public static final	int 		PRIORITY_4			= 4;
	public static final	int 		PRIORITY_5			= 5;
	public static final	int 		PRIORITY_6			= 6;
	public static final	int 		PRIORITY_DEFAULT	= 9;
	
	private 				int 		priority			= PRIORITY_DEFAULT;
	private 				String 		title;
	private final 			List<String>		classes 			= new ArrayList<String>();
	
	public TableHeader(String pTitle, int pPriority) {
		this.title 		= pTitle;
		this.priority	= pPriority;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public void setTitle(String pTitle) {
		this.title = pTitle;
	}
	
	public int getPriority() {
		return this.priority;
	}
	
	public String getPriorityToString() {
		// Maps PRIORITY_PERSIST to "persist" and PRIORITY_DEFAULT to an empty string, which leaves
		// data-priority blank; any other value is written as its number.
		return (priority == PRIORITY_PERSIST)?"persist":(priority == PRIORITY_DEFAULT)?"":String.valueOf(priority);
	}
	public void setPriority(int pPriority) {
		this.priority = pPriority;
	}
	
	/**
	 * Set this column as persistent, it will be visible in all resolutions
	 */
	public void setPersist() {
		this.priority = PRIORITY_PERSIST;		
	}
	
	/**
	 * Set the table classes.
	 * @param pClasses Table class name.
	 */
	public void setClasses(String... pClasses) {
		for (String classItem : pClasses) {
			if (!classes.contains(classItem)) {
				this.classes.add(classItem);
			}
		}
	}

	/**
	 * Get list of table classes.
	 * @return Table classes as string list.
	 */
	public List<String> getClasses() {
		return this.classes;
	}
	
	/**
	 * Generate the class names as string.
	 * @return All table classes as one string.
	 */
	public String getClassesToString() {
		String buffer = "";
		for (String classItem : classes) {
			buffer = buffer + classItem + " ";
		}
		return buffer;
	}
}
