/*
 * Builds the launcher window for a slide show: a banner image, a directory field filled by typing
 * or by a directories-only chooser, a delay field in seconds, and a row of Start, About and Exit
 * buttons. Start parses the delay, hides this frame and hands the directory text and delay to
 * SSWindow, which runs the show and later makes this frame visible again. The frame shows itself
 * at the end of the constructor, so main only has to construct it. Closing the window or pressing
 * Exit ends the whole process.
 */
package com.evrotia.ss;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SSFrame extends JFrame {
	/**
	 * Both text fields are read only when Start is pressed, so edits made any time before then
	 * take effect; the single chooser instance keeps its current folder between Browse clicks.
	 */
	JTextField dtext,delay;JFileChooser fc;
	static final String WINTITLE="Orrel's Slide Show Viewer",DIREC="Directory : ",BRWS="Browse...",
	DELAY="Delay : ",TIME="2",SEC="seconds",START="Start SlideShow!",ADV="Advanced...",ABOUT="About...",EXIT="Exit";
	public static void main(String[] args) {
		new SSFrame();
	}
	
	public SSFrame() {
		setTitle(WINTITLE);
		Container cont=getContentPane();
		// Zero rows and one column stack each added component in its own equal-height row: banner,
		// directory row, delay row, button row.
		cont.setLayout(new GridLayout(0,1));
		// Icon paths are relative to the working directory the program is started from.
		cont.add(new JLabel(new ImageIcon("images/kss.gif")));
		fc=new JFileChooser();
		fc.setFileSelectionMode(fc.DIRECTORIES_ONLY);
		JPanel pan=new JPanel();
		pan.add(new JLabel(DIREC,new ImageIcon("images/directory.gif"),JLabel.CENTER));
		pan.add(dtext=new JTextField(20));
		AbstractButton button=new JButton(BRWS,new ImageIcon("images/browse.gif"));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only an approved choice overwrites the field; cancelling leaves any typed text
				// as it was.
				if(fc.showOpenDialog(SSFrame.this)==fc.APPROVE_OPTION) dtext.setText(fc.getSelectedFile().toString());
			}
		});
		pan.add(button);
		cont.add(pan);
		pan=new JPanel();
		pan.add(new JLabel(DELAY,new ImageIcon("images/delay.gif"),JLabel.CENTER));
		pan.add(delay=new JTextField(TIME,5));
		pan.add(new JLabel(SEC));
		cont.add(pan);
		pan=new JPanel();
		JPanel pan1=new JPanel();
		// Only the Start button sits inside this bordered inner panel, which sets it apart from
		// About and Exit.
		pan1.setBorder(BorderFactory.createLineBorder(Color.black));
		button=new JButton(START,new ImageIcon("images/start.gif"));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The delay is in seconds and may be fractional, e.g. "1.5". It is read before the
				// frame is hidden, so a bad delay leaves the frame showing.
				float d=new Float(delay.getText()).floatValue();
				hide();
				// The frame is hidden here, and SSWindow shows it again when Enter is pressed.
				new SSWindow(SSFrame.this,dtext.getText(),d);
			}
		});
		pan1.add(button);
		pan.add(pan1);
		button=new JButton(ABOUT,new ImageIcon("images/about.gif"));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(SSFrame.this,WINTITLE);
			}
		});
		pan.add(button);
		button=new JButton(EXIT,new ImageIcon("images/exit.gif"));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		pan.add(button);
		cont.add(pan);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				System.exit(0);
			}
		});
		// Sizes the frame to its components' preferred sizes before it is shown.
		pack();
		setVisible(true);
	}
	
		
}
