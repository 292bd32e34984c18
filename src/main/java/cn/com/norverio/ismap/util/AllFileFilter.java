/*
 * Accepts every file; uses the CombineFileFilter CHOOSER_FILTER type unless the caller passes
 * another type.
 */
package cn.com.norverio.ismap.util;

import java.io.File;

public class AllFileFilter extends CombineFileFilter
{
	public AllFileFilter()
	{
		super(CHOOSER_FILTER);
	}
	
	public AllFileFilter(int type)
	{
		super(type);
	}
		
	protected boolean acceptFile(File file)
	{   	
    	return true;
	}
	

	public String getDescription()
	{
		return "All Files";
	}
}
