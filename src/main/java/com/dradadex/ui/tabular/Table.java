package com.dradadex.ui.tabular;

import java.util.ArrayList;
import java.util.List;

public class Table {	
	/**
	 * Shared by every Table in the process and never reset, so ids keep rising for the life of the
	 * process and are not thread-safe.
	 */
	private static			int 		counterTable= 0;
	private final			int 		id;
	private 				String 		title;
	private 				String 		tableId		= "";
	private final 			List<String>		classes 	= new ArrayList<String>();
	List<TableHeader>	headers 					= new ArrayList<TableHeader>();
	List<TableRow>		rows						= new ArrayList<TableRow>();
	
	private boolean useRawHtml = false;
	private String rawHtml;
	
	/**
	 * Create a table with a title and an identifier.
	 * 
	 * @param pTitle Title of the table.
	 * @param pTableId Unique table identifier.
	 */
	public Table(String pTitle, String pTableId) {		
		this.title 		= pTitle;
		this.tableId 	= pTableId;
		
		Table.counterTable++;
		// The id is assigned after the increment, so the first table gets 1, not 0.
		this.id = Table.counterTable;
	}

	public Table() {
		this("","");
	}
	
	public Table(String pTitle) {
		this(pTitle,"");
	}
	
	/**
	 * Once this is set, toHtml writes the given markup inside the table tag and skips headers and
	 * rows; no call turns it back off.
	 */
	public void setRawHtml(String html)
	{
		this.useRawHtml = true;
		this.rawHtml = html;
	}
	/**
	 * Get the title of the table.
	 * 
	 * @return Title of the table.
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * Set unique table identifier.
	 * @param pTableId Table identifier.
	 */
	public void setTableId(String pTableId) {
		this.tableId = pTableId;
	}
	
	/**
	 * Return the table identifier.
	 * @return Table identifier as string value.
	 */
	public String getTableId() {
		return this.tableId;
	}
	
	/**
	 * Set the title of the table
	 * @param pTitle Title as string value
	 */
	public void setTitle(String pTitle) {
		this.title = pTitle;
	}
	
	/**
	 * Return the identifier of current table.
	 * @return Table identifier as integer value.
	 */
	public int getId() {
		return this.id;
	}
	
	/**
	 * Return the number of tables created so far.
	 * @return Table counter as integer value.
	 */
	public static int getTableCounter()
	{
		return Table.counterTable;
	}
	
	/**
	 * Add new header to the table.
	 * @param th Table header object
	 */
	public void addHeader(TableHeader th) {
		this.headers.add(th);
	}
	
	/**
	 * Add new row to table.
	 * @param tr Table row object
	 */
	public void addRow(TableRow tr) {
		this.rows.add(tr);
	}
	
	
	/**
	 * Clean all rows to table.
	 */
	public void empty() {
		this.rows.clear();
	}
	
	/**
	 * Set the table classes.
	 * @param pClasses Table class name.
	 */
	public void setClasses(String... pClasses) {
		// Duplicates are skipped, so repeated toHtml calls never add the same class twice.
		for (String classItem : pClasses) {
			if (!classes.contains(classItem)) {
				this.classes.add(classItem);
			}
		}
	}
	
	/**
	 * Remove table classes.
	 * @param pClasses Class name of table.
	 */
	public void removeClasses(String... pClasses) {
		for (String classItem : pClasses) {
			if (classes.contains(classItem)) {
				this.classes.remove(classItem);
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
		// Each class is followed by a space, so the result always ends in a space, e.g. "a b ",
		// and is "" for no classes.
		String buffer = "";
		for (String classItem : classes) {
			buffer = buffer + classItem + " ";
		}
		return buffer;
	}
	
	/**
	 * Generate the HTML source code to render the table.
	 * @param responsiveView Is the table to be rendered in responsive mode.
	 * @return HTML source as string.
	 */
	public String toHtml(boolean responsiveView) {
		StringBuilder 	htmlBuffer 	= new StringBuilder();
		int						counterHeader = 0;
		String 					tableParams = "";
		
		/*
		 * Fixing required class to table 
		 */
		setClasses("dradadex-tabular");
		
		/*
		 * Rendering title.
		 */
		if (getTitle().length() > 0) {
			htmlBuffer.append( String.format("<h2>%s</h2>",getTitle()) );
		}
		
		if(useRawHtml)
		{
			// In raw mode the stripe and shadow classes are always added and tableParams stays
			// empty.
			setClasses("table-stripe","ui-shadow","table-rawHtml");
			htmlBuffer.append( String.format("<table id=\"%s\" class=\"%s\"%s>",tableId,getClassesToString(),tableParams) );
			htmlBuffer.append(rawHtml);
			htmlBuffer.append("</table>");
		}
		else
		{
			if (responsiveView) 
			{
				setClasses("ui-shadow","table-stripe","ui-responsive");
				tableParams = tableParams + " data-role=\"table\" data-mode=\"columntoggle\"";
			} else
			{
				// Removing first and then adding back leaves only "ui-responsive" gone when a
				// table switches out of responsive mode.
				removeClasses("ui-shadow","table-stripe","ui-responsive");
				setClasses("ui-shadow","table-stripe");
			}
			
			//Rendering table tag
			htmlBuffer.append( String.format("<table id=\"%s\" class=\"%s\"%s>",tableId,getClassesToString(),tableParams) );
			
			/*
			 * Rendering table header section.
			 */
			String theadClasses = "ui-bar-c";
			htmlBuffer.append( String.format("<thead class=\"%s\">\n",theadClasses) );
			
			htmlBuffer.append("\t<tr>\n");
			for (TableHeader th : headers) {
				htmlBuffer.append( 
						String.format("\t\t<th data-priority=\"%s\" class=\"%s\">%s</th>\n",
								th.getPriorityToString(),th.getClassesToString(),th.getTitle()) 
				);
				counterHeader++;
			}
			htmlBuffer.append("\t</tr>\n");
			htmlBuffer.append("</thead>\n");
			
			/*
			 * Rendering table body section.
			 */
			htmlBuffer.append("<tbody>\n");
			for (TableRow tr : rows) {
				htmlBuffer.append( String.format("\t<tr class=\"%s\">",tr.getClassesToString()) );
				
				int counterCell = 0;
				// Cells beyond the header count are dropped, so a row is never wider than the
				// headers; e.g. 3 headers and 5 cells render 3 cells.
				for (String td : tr.getCells()) {
					if (counterCell >= counterHeader) break;
					
					// In responsive mode the first cell of each row is written as a th, so it
					// labels the row.
					if (responsiveView && counterCell == 0) {
						htmlBuffer.append( 
								String.format("\t\t<th class=\"%s\">%s</th>\n",headers.get(counterCell).getClassesToString(),td) 
						);
					} else {
						htmlBuffer.append( 
										String.format("\t\t<td class=\"%s\">%s</td>\n",headers.get(counterCell).getClassesToString(),td) 
						);					
					}
					counterCell++;
				}
				htmlBuffer.append("\t</tr>\n");
			}
			htmlBuffer.append("</tbody>\n");
			htmlBuffer.append("</table>");
		}
		
		/*
		 * Return final string buffer of table.
		 */
		return htmlBuffer.toString();
	}
}
