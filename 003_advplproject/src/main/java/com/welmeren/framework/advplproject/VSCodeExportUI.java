/*
 * Swing dialog that collects the VSCODE workspace directory, the project file and an optional base
 * directory, then runs the export when OK is pressed. Two small browse buttons fill the first two
 * fields through JFileChooser. OK builds a VSCODEExport from the three field texts, calls
 * ValidaPaths and, only if that succeeds, parse. The class also holds static helpers that turn a
 * millisecond timestamp into a fractional day number: fad splits it into calendar fields,
 * EncodeDate and DoEncodeDate count whole days, and IsLeapYear picks the month-length row.
 */
package com.welmeren.framework.advplproject;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class VSCodeExportUI extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField diretorioVSCODE;
	private JTextField arquivo_projeto;
	private JTextField diretorio_base;
	/**
	 * Holds this dialog so the Cancel listener can dispose it, because inside an anonymous
	 * listener `this` is the listener.
	 */
	private JDialog self;

	/**
	 * Lowest epoch that DoEncodeDate accepts: smaller epochs are raised to it, and fad passes it
	 * as the two-digit-year pivot.
	 */
	private static final int BASE_YEAR = 1900;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			VSCodeExportUI dialog = new VSCodeExportUI();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts a timestamp into a day count plus the fraction of the day.
	 */
	public static double fad(long data) {
		// The %t conversions read the long as milliseconds since the epoch and format it in the
		// default time zone, so these are local date and time fields.
		int year = Integer.parseInt(String.format("%tY", data));
		int month = Integer.parseInt(String.format("%tm", data));
		int day = Integer.parseInt(String.format("%td", data));

		int hour = Integer.parseInt(String.format("%tH", data));
		int min = Integer.parseInt(String.format("%tM", data));
		int sec = Integer.parseInt(String.format("%tS", data));

		// Passing BASE_YEAR maps any two-digit year into 1900..1999. Four-digit years from %tY are
		// left as they are.
		double value = EncodeDate(year, month, day, BASE_YEAR);
		// Seconds of the day as a fraction of 86400. For 12:00:00 that is 720 minutes, then 43200
		// seconds, then 0.5.
		double time = hour * 60 + min;
		time = time * 60 + sec;
		time = time / 86400;
		value = value + time;

		return value;
	}

	private static double EncodeDate(int Year, int Month, int Day, int epoch) {
		// A zero epoch selects a pivot of 1940, so year 30 becomes 2030 while year 45 becomes
		// 1945.
		if (epoch == 0) {
			epoch = 1940;
		}
		return DoEncodeDate(Year, Month, Day, epoch);
	}

	private static double DoEncodeDate(int Year, int Month, int Day, int epoch) {
		int[][] MonthDays = {
				{ 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 },
				{ 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 } };
		int I1;
		int Date = 0;

		int[] DayTable = new int[12];
		// When all three fields are zero the result is 0 at once. Any other combination goes on to
		// the range checks below.
		if ((Month == 0) || (Day == 0)) {
			if ((Year == 0)) {
				if ((Month == 0)) {
					if ((Day == 0)) {
						return 0;
					}
				}
			}
		}
		DayTable = MonthDays[0];

		if (epoch < BASE_YEAR) {
			epoch = BASE_YEAR;
		}
		double nCentury;
		// A year under 100 is placed in the century of epoch, or in the next century if that would
		// fall before epoch. Epoch 1900 with year 5 gives 1905.
		if (Year < 100) {
			nCentury = Math.floor(epoch / 100.0) * 100;
			if (nCentury + Year >= epoch) {
				Year = (int) (nCentury + Year);
			} else {
				Year = (int) (nCentury + 100 + Year);
			}
		}
		DayTable = MonthDays[IsLeapYear(Year)];

		// Month is range-checked before DayTable[Month - 1] is read, so short-circuiting keeps the
		// index in bounds. An invalid day, such as February 29 in a non-leap year, gives 0.
		if ((Year > 9999) || (Month < 1) || (Month > 12) || (Day < 1)
				|| (Day > DayTable[Month - 1])) {
			return 0;
		}
		// Adds the lengths of the months before Month, which turns Day into a day of the year.
		for (I1 = 1; I1 < Month; I1++) {
			Day = Day + DayTable[I1 - 1];
		}
		I1 = Year - 1;
		// Counts days over the Year - 1 completed years using the leap rules. For year 2000, month
		// 3, day 1, Day is 61 and the sum is 729635 + 499 - 19 + 4 + 61 = 730180, which gives
		// 36586.
		Date = (I1 * 365) + (I1 / 4) - (I1 / 100) + (I1 / 400) + Day - 693594;
		return Date;
	}

	private static int IsLeapYear(int Year) {
		// Gregorian leap rule returning 1 or 0, so the result indexes MonthDays directly. 1900
		// gives 0 and 2000 gives 1.
		return ((Year % 4) == 0) && (((Year % 100) != 0) || ((Year % 400) == 0)) ? 1 : 0;
	}

	public VSCodeExportUI() {
		setTitle("To VSCODE ADVPL Projects by SampleDev");
		setBounds(100, 100, 800, 350);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout, every component is placed by the absolute bounds set below.
		contentPanel.setLayout(null);
		
		JLabel lblCaminhoDaVer = new JLabel("Dir. da WorkSpace do VSCODE");
		lblCaminhoDaVer.setBounds(10, 11, 223, 23);
		contentPanel.add(lblCaminhoDaVer);
		self = this;
		diretorioVSCODE = new JTextField();
		diretorioVSCODE.setBounds(207, 12, 416, 20);
		contentPanel.add(diretorioVSCODE);
		diretorioVSCODE.setColumns(10);

		JButton btnNewButton = new JButton("New button");
		btnNewButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A cancelled chooser returns the field's own text, which is kept.
				diretorioVSCODE.setText(getDirectory(diretorioVSCODE.getText()));
			}
		});
		btnNewButton.setBounds(644, 11, 15, 23);
		contentPanel.add(btnNewButton);
		
		JLabel lblArquivoDeProjeto = new JLabel("Arquivo de Projeto");
		lblArquivoDeProjeto.setBounds(10, 30, 123, 23);
		contentPanel.add(lblArquivoDeProjeto);
		
		arquivo_projeto = new JTextField();
		arquivo_projeto.setColumns(10);
		arquivo_projeto.setBounds(207, 35, 416, 20);
		contentPanel.add(arquivo_projeto);
		JButton button_2 = new JButton("New button");
		button_2.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				arquivo_projeto.setText(getFile());
				
			}
		});
		
		JLabel lblDirBase = new JLabel("Dir base");
		lblDirBase.setBounds(10, 51, 223, 23);
		contentPanel.add(lblDirBase);

		JLabel tips = new JLabel("- Dir. da WorkSpace do VSCODE: Informe o diretorio com \\ no final.");
		JLabel tips2 = new JLabel("- Dir base: Só informe se os arquivos do projeto não estiverem dentro de pasta de 1 nivel.");
		JLabel tips3 = new JLabel("P.E: Se os arquivos estão em C:\\TOTVS\\PROJETO\\, o Dir base sera \\TOTVS\\");
		JLabel tips4 = new JLabel("Caso os arquivos estão em C:\\PROJETO\\, o Dir base ficara em branco.");

		tips.setBounds(10, 60, 400, 200);
		tips2.setBounds(10, 80, 600, 200);
		tips3.setBounds(10, 100, 600, 200);
		tips4.setBounds(10, 120, 600, 200);
		contentPanel.add(tips);
		contentPanel.add(tips2);
		contentPanel.add(tips3);
		contentPanel.add(tips4);
		
		diretorio_base = new JTextField();
		diretorio_base.setColumns(10);
		diretorio_base.setBounds(207, 58, 416, 20);
		contentPanel.add(diretorio_base);
		button_2.setBounds(644, 35, 15, 23);
		contentPanel.add(button_2);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						VSCODEExport app = new VSCODEExport(diretorioVSCODE.getText(), arquivo_projeto.getText(), diretorio_base.getText());
						// Parsing runs only when both paths exist. The completion message appears
						// only when parse read and walked the project.
						if(app.ValidaPaths()){
							if (app.parse())
								JOptionPane.showMessageDialog(null, "Geracao finalizada");
						}
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Cancel");
				cancelButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						self.dispose();
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
	}

	public String getDirectory(String inicial) {
		JFileChooser fileChooser = new JFileChooser();
		String path = inicial;

		if (!inicial.isEmpty()) {
			fileChooser.setCurrentDirectory(new File(inicial));
		}
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		// On cancel or error, the starting text is returned unchanged.
		int result = fileChooser.showOpenDialog(getParent());
		if (result == JFileChooser.APPROVE_OPTION) {
			// get the selected directory
			
			path = fileChooser.getSelectedFile().getPath();
		}

		return path;
	}
	
	public String getFile() {
		JFileChooser fileChooser = new JFileChooser();
		// Starts from the field's text so that a cancelled chooser leaves the field as it was.
		// Unlike getDirectory, this does not point the chooser at that path.
		String path = arquivo_projeto.getText();
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		int result = fileChooser.showOpenDialog(getParent());
		if (result == JFileChooser.APPROVE_OPTION) {
			path = fileChooser.getSelectedFile().getPath();
		}

		return path;
	}

}
