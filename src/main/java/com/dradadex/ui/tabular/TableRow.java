package com.dradadex.ui.tabular;

import java.util.ArrayList;
import java.util.List;

public class TableRow {
	private final List<String>		cells 				= new ArrayList<String>();
	private final List<String>		classes 			= new ArrayList<String>();	
	
	/**
	 * Cells keep the order given, and duplicates are allowed, unlike classes.
	 */
	public TableRow(String... pCells) {
		for (String cellItem : pCells) {
			this.cells.add(cellItem);
		}
	}
	
	/**
	 * Replaces all cells; with no arguments the row ends up empty.
	 */
	public void setCells(String... pCells) {
		this.cells.clear();
		for (String cellItem : pCells) {
			this.cells.add(cellItem);
		}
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
	
	/**
	 * Returns the live list, so callers can change cells directly.
	 */
	public List<String> getCells() {
		return this.cells;
	}
}
