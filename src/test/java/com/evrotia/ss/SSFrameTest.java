/*
 * Tests SSFrame by finding its buttons through a walk of the component tree and then clicking
 * them, polling with `until` for Swing to react. The `browse` and `about` tests open modal
 * dialogs, so the click runs off the calling thread and the test closes the dialog itself. Jobs
 * that end the program run `main` in a child JVM, and the test checks that child's exit code.
 * SSWindowTest imports `button` and `until` from this class.
 */
package com.evrotia.ss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.MediaTracker;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SSFrameTest {
	/**
	 * Preorder walk: each child comes just before its own descendants, so nested panels are
	 * searched too.
	 */
	static List<Component> all(Container c) {
		List<Component> l=new ArrayList<>();
		for(Component k:c.getComponents()) {l.add(k);if(k instanceof Container) l.addAll(all((Container)k));}
		return l;
	}
	static AbstractButton button(SSFrame f,String text) {
		// Returns the first match in that preorder, or null when no button has this text.
		for(Component k:all(f)) if(k instanceof AbstractButton&&text.equals(((AbstractButton)k).getText())) return (AbstractButton)k;
		return null;
	}
	static void until(BooleanSupplier c) throws InterruptedException {
		// Checks the condition before each 100 ms sleep and fails after 100 tries, about 10
		// seconds. A condition that is already true returns at once.
		for(int i=0;!c.getAsBoolean();i++) {assertTrue(i<100);Thread.sleep(100);}
	}
	// The program ends with System.exit, so such a job runs main below in a child JVM.
	static int child(String job) throws Exception {
		// Runs the same java binary and class path, so the child can load this class and SSFrame.
		// `inheritIO` shows the child's output in the test log.
		Process p=new ProcessBuilder(System.getProperty("java.home")+"/bin/java","-cp",System.getProperty("java.class.path"),SSFrameTest.class.getName(),job).inheritIO().start();
		// The `finally` kills a child that hangs past 30 seconds, even though the assertion has
		// already failed.
		try {assertTrue(p.waitFor(30,TimeUnit.SECONDS));return p.exitValue();} finally {p.destroyForcibly();}
	}
	public static void main(String[] a) throws Exception {
		SSFrame f=new SSFrame();
		// a[0] selects the job: "close" or "exit", and otherwise Escape pressed in a slideshow of
		// "images" with delay "9".
		if(a[0].equals("close")) f.dispatchEvent(new WindowEvent(f,WindowEvent.WINDOW_CLOSING));
		else if(a[0].equals("exit")) button(f,SSFrame.EXIT).doClick();
		else SSWindowTest.press(SSWindowTest.start(f,"images","9"),KeyEvent.VK_ESCAPE);
	}
	@Test public void start() {
		SSFrame f=new SSFrame();
		assertEquals(SSFrame.WINTITLE,f.getTitle());
		int n=0;
		for(Component k:all(f)) {
			// Only labels and buttons are checked for icons.
			Icon i=k instanceof JLabel?((JLabel)k).getIcon():k instanceof AbstractButton?((AbstractButton)k).getIcon():null;
			// The cast expects every such icon to be an ImageIcon. COMPLETE means its image has
			// loaded fully.
			if(i!=null) {n++;assertEquals(MediaTracker.COMPLETE,((ImageIcon)i).getImageLoadStatus());}
		}
		assertEquals(7,n);
		f.dispose();
	}
	void choose(SSFrame f,Runnable r) throws Exception {
		// The chooser is modal, so `doClick` blocks its thread until the dialog closes. The test
		// thread waits for it to show, closes it on the event thread through `r`, then joins.
		Thread t=new Thread(button(f,SSFrame.BRWS)::doClick);
		t.start();
		until(f.fc::isShowing);
		SwingUtilities.invokeAndWait(r);
		t.join();
	}
	@Test public void browse() throws Exception {
		SSFrame f=new SSFrame();
		assertEquals(JFileChooser.DIRECTORIES_ONLY,f.fc.getFileSelectionMode());
		File dir=new File("images").getAbsoluteFile();
		choose(f,()->{f.fc.setSelectedFile(dir);f.fc.approveSelection();});
		assertEquals(dir.toString(),f.dtext.getText());
		f.dtext.setText("typed");
		// Cancelling must leave the typed text unchanged.
		choose(f,f.fc::cancelSelection);
		assertEquals("typed",f.dtext.getText());
		f.dispose();
	}
	@Test public void about() throws Exception {
		SSFrame f=new SSFrame();
		// `invokeLater` is used, not `invokeAndWait`, because the modal dialog would block the
		// waiting test.
		SwingUtilities.invokeLater(button(f,SSFrame.ABOUT)::doClick);
		until(()->f.getOwnedWindows().length>0&&f.getOwnedWindows()[0].isShowing());
		Window d=f.getOwnedWindows()[0];
		assertTrue(all(d).stream().anyMatch(k->k instanceof JOptionPane&&SSFrame.WINTITLE.equals(((JOptionPane)k).getMessage())));
		d.dispose();
		f.dispose();
	}
	@Test public void exitAndClose() throws Exception {
		assertEquals(0,child("exit"));
		assertEquals(0,child("close"));
	}
}
