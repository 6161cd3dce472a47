/*
 * Shows the dialog that collects the Ver12, Ver11 and output directories and the project list
 * file, each field with a small button that opens a chooser. OK hands the four texts to a new
 * Application and runs processa only when ValidaPaths accepts them. The work runs inside the
 * button's listener on the Swing event thread, so the dialog does not respond until processa shows
 * its closing message. Cancel disposes the dialog.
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
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class ApplicationUI extends JDialog {
	/**
	 * contentPanel uses no layout manager, so every component is placed by its own setBounds.
	 */
	private final JPanel contentPanel = new JPanel();
	private JTextField ver12Path;
	private JTextField out_path;
	private JTextField ver11Path;
	private JTextField arquivo_projeto;

	/**
	 * Inside the anonymous listeners this is the listener, so the Cancel handler uses self to
	 * reach the dialog.
	 */
	private JDialog self ;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			ApplicationUI dialog = new ApplicationUI();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public ApplicationUI() {
		this.setTitle("Fantastic generator Successful ADVPL Projects by SampleAuthor");
		setBounds(100, 100, 835, 446);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With no layout, position comes from the y values alone: Ver12 at 11, Ver11 at 41, output
		// at 69 and list file at 106, whatever order the code adds them in.
		contentPanel.setLayout(null);

		JLabel lblCaminhoDaVer = new JLabel("Caminho da Ver12");
		lblCaminhoDaVer.setBounds(10, 11, 123, 23);
		contentPanel.add(lblCaminhoDaVer);

		self = this;

		ver12Path = new JTextField();
		ver12Path.setBounds(207, 12, 416, 20);
		contentPanel.add(ver12Path);
		ver12Path.setColumns(10);

		JButton btnNewButton = new JButton("New button");
		// Each small button writes the chosen path back into the field beside it.
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A cancelled chooser returns the field's own text, which is kept.
				ver12Path.setText(getDirectory(ver12Path.getText()));
			}
		});
		btnNewButton.setBounds(644, 11, 15, 23);
		contentPanel.add(btnNewButton);

		JLabel lblCaminhoDaVer_1 = new JLabel("Arquivos Saida");
		lblCaminhoDaVer_1.setBounds(10, 69, 123, 23);
		contentPanel.add(lblCaminhoDaVer_1);


		out_path = new JTextField();
		out_path.setColumns(10);
		out_path.setBounds(207, 70, 416, 20);
		contentPanel.add(out_path);

		JButton button_1 = new JButton("New button");
		button_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				out_path.setText(getDirectory(out_path.getText()));
			}
		});
		button_1.setBounds(644, 69, 15, 23);
		contentPanel.add(button_1);

		JLabel label = new JLabel("Caminho da Ver11");
		label.setBounds(10, 41, 123, 23);
		contentPanel.add(label);

				ver11Path = new JTextField();
				ver11Path.setColumns(10);
				ver11Path.setBounds(207, 42, 416, 20);
				contentPanel.add(ver11Path);

		JButton button = new JButton("New button");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ver11Path.setText(getDirectory(ver11Path.getText()));
			}
		});
		button.setBounds(644, 41, 15, 23);
		contentPanel.add(button);

		JLabel lblArquivoDeProjeto = new JLabel("Arquivo de Projeto");
		lblArquivoDeProjeto.setBounds(10, 106, 123, 23);
		contentPanel.add(lblArquivoDeProjeto);
		
		arquivo_projeto = new JTextField();
		arquivo_projeto.setColumns(10);
		arquivo_projeto.setBounds(207, 107, 416, 20);
		contentPanel.add(arquivo_projeto);
		
		JButton button_2 = new JButton("New button");
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				arquivo_projeto.setText(getFile());
			}
		});
		button_2.setBounds(644, 106, 15, 23);
		contentPanel.add(button_2);
		
		// Tells the user the list file holds one project per line, with a path only for V118
		// entries.
		JLabel lblOArquivoDe = new JLabel("O arquivo de projetos deve ser um txt com um projeto por linha, no caso do de ser da v118 ter path, caso contrario não(idendico ao da planilha)");
		lblOArquivoDe.setBounds(20, 157, 723, 44);
		contentPanel.add(lblOArquivoDe);

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A new Application per click means its project lists start empty, since
				// buildProjects only appends to them.
				Application app = new Application();
				if(app.ValidaPaths(ver12Path.getText(), ver11Path.getText(),out_path.getText(),arquivo_projeto.getText())){
					app.processa();
				}
			}
		});
		okButton.setActionCommand("OK");
		buttonPane.add(okButton);
		// Pressing Enter in the dialog fires OK.
		getRootPane().setDefaultButton(okButton);

		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				self.dispose();
			}
		});
		cancelButton.setActionCommand("Cancel");
		buttonPane.add(cancelButton);
	}
	/**
	 * Opens in the given directory when it is not empty. Returns that directory unchanged when the
	 * user cancels or closes the chooser.
	 */
	public String getDirectory(String inicial)
	{
		JFileChooser fileChooser = new JFileChooser();
		String path = inicial;
		if (!inicial.isEmpty())
			fileChooser.setCurrentDirectory(new File(inicial));
		// Only directories can be picked, so the returned path names a folder.
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int result = fileChooser.showOpenDialog(getParent());
		if (result == JFileChooser.APPROVE_OPTION) {
			path = fileChooser.getSelectedFile().getPath();
		}
		return path;
	}
	/**
	 * Unlike getDirectory, it always starts in the chooser's default directory. A cancelled chooser
	 * returns the project list field's own text.
	 */
	public String getFile()
	{
		JFileChooser fileChooser = new JFileChooser();
		String path = arquivo_projeto.getText();

		// Only files can be picked, so the list field cannot be set to a folder through this
		// button.
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int result = fileChooser.showOpenDialog(getParent());
		if (result == JFileChooser.APPROVE_OPTION) {
			path = fileChooser.getSelectedFile().getPath();
		}
		return path;
	}
}
