/*
 * Tests the SSWindow slideshow that SSFrame's Start button opens. `start` fills the directory and
 * delay fields, clicks Start on the event thread and returns the newest owned window. `press`
 * waits for that window's focus, then sends a real key with Robot. The tests cover leaving with
 * Enter, a bad delay, the order of slides and Escape in a child JVM.
 */
package com.evrotia.ss;

import static com.evrotia.ss.SSFrameTest.button;
import static com.evrotia.ss.SSFrameTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SSWindowTest {
	static SSWindow start(SSFrame f,String dir,String delay) throws Exception {
		f.dtext.setText(dir);
		f.delay.setText(delay);
		SwingUtilities.invokeAndWait(button(f,SSFrame.START)::doClick);
		assertFalse(f.isShowing());
		Window[] o=f.getOwnedWindows();
		// Earlier slideshow windows stay owned after disposal, so the new one is the last in the
		// array.
		return (SSWindow)o[o.length-1];
	}
	static void press(SSWindow w,int key) throws Exception {
		// Robot keys go to whichever window has focus, so waiting here makes the key reach this
		// window.
		until(w::isFocused);
		Robot r=new Robot();
		r.keyPress(key);
		r.keyRelease(key);
	}
	@Test public void enter() throws Exception {
		SSFrame f=new SSFrame();
		SSWindow w=start(f,"images","9");
		press(w,KeyEvent.VK_ENTER);
		until(()->!w.isDisplayable());
		assertTrue(f.isShowing());
		assertFalse(w.t.isRunning());
		assertEquals("images",f.dtext.getText());
		assertEquals("9",f.delay.getText());
		// A missing directory with a short delay must still return to the frame on Enter.
		press(start(f,"missing","0.1"),KeyEvent.VK_ENTER);
		until(f::isShowing);
		f.delay.setText("x");
		// A click that throws is wrapped as InvocationTargetException and ignored; the frame must
		// still be showing.
		try {SwingUtilities.invokeAndWait(button(f,SSFrame.START)::doClick);} catch(InvocationTargetException e) {}
		assertTrue(f.isShowing());
		f.dispose();
	}
	@Test public void slides() throws Exception {
		File d=Files.createTempDirectory("ss").toFile();
		Map<String,String> size=new HashMap<>();
		for(String n:new String[] {"a.jpg","b.gif","c.tif","d.JPG"}) {
			File x=new File(d,n);
			// Width is the first letter's char code, e.g. 'a' gives 97, so a.jpg is 97x9. The
			// format comes from the suffix: "jpg", "gif", "tif", "JPG".
			ImageIO.write(new BufferedImage(n.charAt(0),9,BufferedImage.TYPE_INT_RGB),n.substring(2),x);
			size.put(x.toString(),(int)n.charAt(0)+"x9");
		}
		// A non-image file, which must not appear in `flnm`.
		Files.writeString(new File(d,"notes.txt").toPath(),"x");
		SSWindow w=start(new SSFrame(),d.toString(),"0.3");
		List<String> shown=new ArrayList<>();
		w.lab.addPropertyChangeListener("icon",e->shown.add(((Icon)e.getNewValue()).getIconWidth()+"x"+((Icon)e.getNewValue()).getIconHeight()));
		until(()->!w.t.isRunning());
		// The set of names in `flnm` must be exactly the four images: the text file is excluded
		// and the uppercase .JPG is included.
		assertEquals(size.keySet(),new HashSet<>(Arrays.asList(w.flnm)));
		// Comparing lists requires one icon change per file, in `flnm` order, with no extra
		// changes while the listener is attached.
		assertEquals(Arrays.stream(w.flnm).map(size::get).collect(Collectors.toList()),shown);
		w.dispose();
	}
	@Test public void escape() throws Exception {
		assertEquals(0,SSFrameTest.child("escape"));
	}
}
