/*
 * Shows a full-screen, borderless slide show of the image files in one directory, one image per
 * timer tick. The constructor lists files through accept, stores their paths and starts a Swing
 * Timer whose ticks advance count and call updateImage. Enter stops the timer, shows the launcher
 * frame again and disposes this window; Escape ends the process.
 */
package com.evrotia.ss;

import java.awt.Color;
import java.awt.Container;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class SSWindow extends JDialog implements KeyListener,ActionListener,FileFilter {
	JLabel lab;JFrame parent;String direc;String[] flnm;int delay;int count;Timer t;
	public SSWindow(JFrame parent,String direc,float delay) {
		super(parent);
		setUndecorated(true);
		this.parent=parent;
		this.direc=direc;
		// Seconds become whole milliseconds by truncation: 1.5 gives 1500, 0.0005 gives 0.
		this.delay=(int)(delay*1000);
		Container cont=getContentPane();
		lab=new JLabel();
		cont.setBackground(Color.black);
		cont.add(lab);
		lab.setVerticalAlignment(SwingConstants.CENTER);
		lab.setHorizontalAlignment(SwingConstants.CENTER);
		addKeyListener(this);
		setSize(getToolkit().getScreenSize());
		setVisible(true);
		// Slides follow listFiles order, which is unspecified and not sorted by name. A missing
		// folder lists as null and, like an empty one, shows no slides.
		File[] f=new File(direc).listFiles(this);
		flnm=new String[f==null?0:f.length];
		for(int i=0;i<flnm.length;i++) flnm[i]=f[i].toString();
		// count is the index of the slide on screen; starting at -1 makes the first tick show
		// index 0.
		count=-1;
		// The timer's first tick also waits one delay, so the screen stays black for that long
		// before the first slide.
		t=new Timer(this.delay,this);
		t.start();
	}
	/**
	 * Once count passes the last index, reading flnm throws, the catch stops the timer and the
	 * last slide stays on screen; with no files this happens on the first tick.
	 */
	public void updateImage() {
		try{
			ImageIcon i=new ImageIcon(flnm[count]);
			// The Toolkit has no TIFF decoder; ImageIO reads such a slide.
			if(i.getImageLoadStatus()==MediaTracker.ERRORED) try{i=new ImageIcon(ImageIO.read(new File(flnm[count])));}catch(Exception e){}
			lab.setIcon(i);
		}catch(Exception e) {t.stop();}
	}
	public void keyPressed(KeyEvent ke) {
		switch(ke.getKeyCode()) {
			case KeyEvent.VK_ENTER:t.stop();parent.setVisible(true);dispose();break;
			case KeyEvent.VK_ESCAPE:t.stop();System.exit(0);break;
		}
	}
	public void keyTyped(KeyEvent ke) {}
	public void keyReleased(KeyEvent ke) {}
	public void actionPerformed(ActionEvent ae) {
		count++;
		updateImage();
	}
	public boolean accept(File pathname) {
		String name=pathname.toString().toLowerCase(Locale.ROOT);
		// Lower-casing with the root locale makes the extension test case-insensitive, so
		// PHOTO.JPG passes.
		if(name.endsWith(".tiff") || name.endsWith(".tif") || name.endsWith(".gif") || name.endsWith(".jpeg") || name.endsWith(".jpg")) return true;
		return false;
	}
}
