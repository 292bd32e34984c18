package cn.com.norverio.ismap.util;

import java.io.File;

public class AllFileFilter extends CombineFileFilter
{
	public AllFileFilter()
	{
		super(1);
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
