package com.evrotia.ss;

import static com.evrotia.ss.SSFrameTest.button;
import static com.evrotia.ss.SSFrameTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Robot;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class SSWindowTest {
	static SSWindow start(SSFrame f,String dir,String delay) throws Exception {
		f.dtext.setText(dir);
		f.dalay.setText(delay);
		SwingUtilities.invokeAndWait(button(f,SSFrame.START)::doClick);
		assertFalse(f.isShowing());
		return (SSWindow)f.getOwnedWindows()[0];
	}
	static void press(SSWindow w,int key) throws Exception {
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
		assertEquals("9",f.dalay.getText());
		f.dispose();
	}
	@Test public void escape() throws Exception {
		assertEquals(0,SSFrameTest.child("escape"));
	}
}
