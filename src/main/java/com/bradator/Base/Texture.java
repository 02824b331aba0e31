package com.bradator.Base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * This class loads images from either assets, resources or files for later
 * using in Sprite. Every created Texture is kept in allTextures and should
 * be released (by calling release()) for avoiding memory leakage.
 */
public class Texture {
	public int width, height;
	public Bitmap bitmap;
	
	public static List<Texture> allTextures = new ArrayList<Texture>();
	
	/**
	 * On IOException bitmap stays null and width/height stay 0, yet the texture is still added to
	 * the container.
	 */
	public Texture(Context context, String file)
	{
		try (InputStream in = context.getAssets().open(file))
		{
			bitmap = BitmapFactory.decodeStream(in);
			width  = bitmap.getWidth();
			height = bitmap.getHeight();
		}catch (IOException e){e.printStackTrace();}
		allTextures.add(this);
	}
	
	/**
	 * Any failure, including a missing file, is swallowed silently and leaves bitmap null.
	 */
	public Texture(String file)
	{
		File f = new File(file);
		InputStream in = null;
		
		try
		{
			in = new FileInputStream(f);
			bitmap = BitmapFactory.decodeStream(in);
		 	width  = bitmap.getWidth();
			height = bitmap.getHeight();
		}catch (Throwable e){
		}finally
		{
			if(in!=null)
			{
				try
				{
					in.close();
				}catch (IOException e){}
			}
		}
		
		allTextures.add(this);
	}
	
	public Texture(Context context, int id)
	{
		try
		{
			bitmap = BitmapFactory.decodeResource(context.getResources(), id);
			width  = bitmap.getWidth();
			height = bitmap.getHeight();
		}catch (Throwable e){e.printStackTrace();}
		allTextures.add(this);
	}

	/**
	 * Always should be used after adding texture to Sprite (for freeing
	 * resources).
	 */
	public void release() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}		
	}
	
	public void releaseSelf()
	{
		if (bitmap != null)
		{
			bitmap.recycle();
			bitmap = null;
		}
		allTextures.remove(this);
	}
	
	/**
	 * Recycles every bitmap but leaves the list full, so entries remain referenced.
	 */
	public static void releaseAll()
	{
		for (Texture tex : allTextures)
		{
			tex.release();
		}
	}
}
