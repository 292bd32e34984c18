package cn.com.norverio.ismap.util;

import java.io.File;
import java.io.FileFilter;

/**
 * One filter for both a file chooser (javax.swing.filechooser.FileFilter)
 * and a directory listing (java.io.FileFilter), by its type. The chooser
 * kind, type 1, also accepts directories so that the chooser can browse
 * into them; every other file goes to acceptFile.
 */
public abstract class CombineFileFilter extends javax.swing.filechooser.FileFilter implements FileFilter
{
	public static final int CHOOSER_FILTER = 1;

	private int type;

	public CombineFileFilter(int type)
	{
		this.type = type;
	}

	public boolean accept(File file)
	{
		if (type == CHOOSER_FILTER && file.isDirectory())
		{
			return true;
		}
		return acceptFile(file);
	}

	protected abstract boolean acceptFile(File file);
}
