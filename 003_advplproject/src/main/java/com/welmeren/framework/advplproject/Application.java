/*
 * Runs one generation pass, driven by ApplicationUI. ValidaPaths checks the four paths and stores
 * them, and processa needs them: it opens the log in the output directory, splits the project list
 * with buildProjects, and parses every Ver12 project, then every Ver11 project, through
 * AdvplProject. All parsers share two resource sets, which are then filtered to the entries whose
 * files exist on the Ver12 drive, Ver12 entries first and Ver11 entries only when no equal entry
 * was kept. buildNewPrj writes the survivors to versao12full.prj.
 */
package com.welmeren.framework.advplproject;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

public class Application {

	/**
	 * Set only by a ValidaPaths call that finds all four paths; processa and buildProjects read
	 * them.
	 */
	public String pathVer12;
	public String pathVer11;
	public String pathSaida;
	public String pathProjetos;

	/**
	 * Opens the dialog; the work starts from its OK button.
	 */
	public static void main(String[] args) {
		ApplicationUI aplicationUI = new ApplicationUI();
		aplicationUI.show();

	}

	/**
	 * Filled by buildProjects: lines with "V118" are later joined to pathVer11, all others to
	 * pathVer12.
	 */
	public ArrayList<String> projects118 = new ArrayList<String>();
	public ArrayList<String> projects12 = new ArrayList<String>();

	public boolean ValidaPaths(String pathVer12, String pathVer11, String pathSaida, String pathProjetos) {
		// Checks run Ver12, Ver11, output, list file and stop at the first missing one, showing a
		// dialog that names it. For example, a missing Ver11 path reports Ver11 and never checks
		// the output or list paths. The fields are assigned only when all four exist, so a failed
		// call keeps whatever values they had.
		boolean lret = false;

		File f = new File(pathVer12);
		lret = f.exists();

		if (lret) {
			File f2 = new File(pathVer11);
			lret = f2.exists();
			if (lret) {
				File f3 = new File(pathSaida);
				lret = f3.exists();
				if (lret) {
					File f4 = new File(pathProjetos);
					lret = f4.exists();
					if (!lret) {
						JOptionPane.showMessageDialog(null, "Arquivo de Projetos nao encontrado");
					} else {
						this.pathVer12 = pathVer12;
						this.pathVer11 = pathVer11;
						this.pathSaida = pathSaida;
						this.pathProjetos = pathProjetos;
					}
				} else {
					JOptionPane.showMessageDialog(null, "Diretorio invalido Path Saida");
				}
			} else {
				JOptionPane.showMessageDialog(null, "Diretorio invalido Path Ver11");
			}
		} else {
			JOptionPane.showMessageDialog(null, "Diretorio invalido Path Ver12");
		}

		return lret;
	}

	public void processa() {

		LoggerHelper log = LoggerHelper.getInstance();
		// Must come before any log call, here or in AdvplProject.parse, because log writes through
		// the writer that setup opens.
		log.setup(pathSaida);
		log.log("Iniciando o processamento...");

		// A list that cannot be read ends the run before any file is written.
		if (!buildProjects()) {
			log.close();
			JOptionPane.showMessageDialog(null, "Erro ao ler o arquivo de projetos");
			return;
		}

		// Entries are appended after a backslash: pathVer12 "C:\VER120" and entry "SIGWFIN.PRJ"
		// give "C:\VER120\SIGWFIN.PRJ".
		String path = pathVer12 + "\\";
		System.out.println("Inicio");
		// Every AdvplProject gets these same two sets, so resources from all projects accumulate
		// in them across both loops.
		HashSet<AdvplResource> versao11 = new HashSet<AdvplResource>();
		HashSet<AdvplResource> versao12 = new HashSet<AdvplResource>();

		for (String string : projects12) {
			AdvplProject project = new AdvplProject(versao11, versao12);
			project.setFullPath(path + string);
			project.parse();
		}

		// Ver11 projects are parsed after the Ver12 ones, into the same sets.
		path = pathVer11 + "\\";
		for (String string : projects118) {
			AdvplProject project = new AdvplProject(versao11, versao12);
			project.setFullPath(path + string);
			project.parse();
		}

		ArrayList<AdvplResource> finalProjects = new ArrayList<AdvplResource>();

		Iterator<AdvplResource> it = versao12.iterator();
		// drive prefix of the Ver12 path, e.g. "C:"
		String letter = pathVer12.substring(0, 2);
		while (it.hasNext()) {
			AdvplResource res = it.next();
			// The resource path is joined straight after the drive prefix, so it is looked up on
			// the Ver12 drive.
			File f = new File(letter + res.getFullNamePath());
			if (f.exists()) {
				finalProjects.add(res);
			} else {
				log.log("[Erro-12]Arquivo nao encontrado:" + res.toString());
			}

		}

		it = versao11.iterator();
		while (it.hasNext()) {
			AdvplResource res = it.next();

			// contains uses AdvplResource.equals, so a Ver11 entry with the same path or upper
			// name as a kept Ver12 entry is dropped and the Ver12 one wins. It scans the whole
			// list for each entry. Ver11 files are also looked up on the Ver12 drive.
			if (!finalProjects.contains(res)) {
				File f = new File(letter + res.getFullNamePath());
				if (f.exists()) {
					finalProjects.add(res);
				} else {
					log.log("[Erro-11]Arquivo nao encontrado:" + res.toString());
				}
			}

		}

		// The written order is the Ver12 survivors in set iteration order, then the Ver11
		// survivors.
		boolean gravado = buildNewPrj(finalProjects);
		log.log("Fim do processamento...");
		log.close();

		// The final message appears only after the log file is closed.
		JOptionPane.showMessageDialog(null, gravado ? "Geração Finalizada!!" : "Erro ao gravar o arquivo versao12full.prj");

	}

	/**
	 * Reads the list file one project per line, in the platform default charset. Lines containing
	 * "V118" go to projects118 and all others, blank lines included, go to projects12. Both lists
	 * are appended to, never cleared. Returns false, after logging it, when the file cannot be read.
	 */
	public boolean buildProjects() {

		LoggerHelper log = LoggerHelper.getInstance();

		List<String> allProject = new ArrayList<String>();
		List<String> project118 = new ArrayList<String>();

		Path filePath = new File(pathProjetos).toPath();
		Charset charset = Charset.defaultCharset();
		try {
			allProject = Files.readAllLines(filePath, charset);

			for (String project : allProject) {
				// contains is case-sensitive, so "proj_v118.prj" goes to projects12.
				if (project.contains("V118")) {
					projects118.add(project);
				} else {
					projects12.add(project);
				}
			}

			log.log("[Aviso]");
			// The counts are the list sizes, so they include lines from any earlier call on this
			// instance.
			log.log("Arquivo com " + projects12.size() + " projeto na 12 e");
			log.log(projects118.size() + " projeto na 11");
		} catch (IOException e) {
			e.printStackTrace();
			log.log("[Erro]Erro ao ler o arquivo de projetos:" + pathProjetos);
			return false;
		}
		return true;

	}

	/**
	 * Fixed-list variant of processa. It reports to standard output, logs to pathSaida and writes
	 * no .prj file.
	 */
	public static void main2(String pathVer12, String pathVer11, String pathSaida, String pathProjetos) {
		ArrayList<String> projects = new ArrayList<String>();

		projects.add("BI-Lib.prj");
		projects.add("infra-estrutura.prj");
		projects.add("LOCGPE.PRJ");
		projects.add("PortalProtheus.prj");
		projects.add("SIGAACD.prj");
		projects.add("SIGAJURI.PRJ");
		projects.add("SIGAPAINEISTOII.prj");
		projects.add("SIGAPFS.PRJ");
		projects.add("SIGWAGR.prj");
		projects.add("SIGWAPT.prj");
		projects.add("sigwatf.prj");
		projects.add("sigwcda.prj");
		projects.add("sigwcom.prj");
		projects.add("sigwcrm.prj");
		projects.add("SIGWCSA.prj");
		projects.add("sigwctb.prj");
		projects.add("sigwest.prj");
		projects.add("sigwfat.prj");
		projects.add("SIGWFIN.PRJ");
		projects.add("sigwfis.prj");
		projects.add("SIGWGCP.prj");
		projects.add("SIGWGCT.prj");
		projects.add("SIGWGPE.prj");
		projects.add("sigwgtp.prj");
		projects.add("SIGWGCP.prj");
		projects.add("SIGWGCT.prj");
		projects.add("SIGWGPE.prj");
		projects.add("sigwgtp.prj");
		projects.add("SIGWOMS.prj");
		projects.add("SIGWORG.prj");
		projects.add("sigwpco.prj");
		projects.add("sigwpms.prj");
		projects.add("sigwpon.prj");
		projects.add("sigwppap.prj");
		projects.add("sigwqad.prj");
		projects.add("SIGWQDO.prj");
		projects.add("SIGWQIE.prj");
		projects.add("SIGWQIP.prj");
		projects.add("SIGWQMT.prj");
		projects.add("SIGWQNC.prj");
		projects.add("SIGWREP.prj");
		projects.add("SIGWRSP.prj");
		projects.add("sigwtec.prj");
		projects.add("sigwtmk.prj");
		projects.add("sigwtms.prj");
		projects.add("SIGWTRM.prj");
		projects.add("SIGWWMS.prj");
		projects.add("totvsbi.prj");
		projects.add("TOTVSDPR.PRJ");
		projects.add("TOTVSPCP.PRJ");
		projects.add("TOTVSSFC.PRJ");
		projects.add("sigwsga.prj");
		projects.add("sigwmnt.prj");
		projects.add("sigwtaf.prj");
		projects.add("SIGWEEC.prj");
		projects.add("SIGWEIC.prj");
		projects.add("SIGWECO.prj");
		projects.add("SIGWEDC.prj");
		projects.add("SIGWESS.prj");
		projects.add("SIGWEFF.prj");
		projects.add("sigwofi.prj");
		projects.add("sigwvei.prj");
		projects.add("sigwpec.prj");
		projects.add("sigagfe.prj");
		projects.add("Ireports.prj");
		projects.add("sigaDW.prj");
		projects.add("sigaSGI.prj");
		projects.add("sigaBsc.prj");
		projects.add("SIGWWF.prj");
		projects.add("dashboard.prj");
		projects.add("frame-bi.prj");
		projects.add("welmerenBIReport.prj");

		LoggerHelper log = LoggerHelper.getInstance();
		log.setup(pathSaida);

		// Fixed roots: the pathVer12, pathVer11 and pathProjetos parameters are not read; only
		// pathSaida is used, for the log.
		String path = "C:\\VER120\\";
		System.out.println("Inicio");
		HashSet<AdvplResource> versao11 = new HashSet<AdvplResource>();
		HashSet<AdvplResource> versao12 = new HashSet<AdvplResource>();

		for (String string : projects) {
			AdvplProject project = new AdvplProject(versao11, versao12);
			project.setFullPath(path + string);
			project.parse();
		}

		ArrayList<String> projects118 = new ArrayList<String>();

		projects118.add("sigwpls.prj");
		projects118.add("sigwhsp.prj");
		projects118.add("sigwloja.prj");
		projects118.add("sigwfrt.prj");
		projects118.add("sigwcrd.prj");
		projects118.add("pbm.prj");
		projects118.add("totvspdv.prj");
		projects118.add("webservices.prj");

		path = "C:\\VER110\\";
		System.out.println("Inicio Versao 11");
		for (String string : projects118) {
			AdvplProject project = new AdvplProject(versao11, versao12);
			project.setFullPath(path + string);
			project.parse();
		}

		ArrayList<AdvplResource> finalProjects = new ArrayList<AdvplResource>();

		Iterator<AdvplResource> it = versao12.iterator();
		while (it.hasNext()) {
			AdvplResource res = it.next();
			// Existence is checked under "E:/" here, not under the drive of the Ver12 root.
			File f = new File("E:/" + res.getFullNamePath());
			// Prints the path of the one entry whose upper name is "SPED_WSCADM.PRW", as a trace.
			if (res.getUpperName().equals("SPED_WSCADM.PRW")) {
				System.out.println(res.getFullNamePath());
			}
			if (f.exists()) {
				finalProjects.add(res);
			} else {
				System.out.println("arquivo nao encontrado:" + res.toString());
			}

		}

		it = versao11.iterator();
		while (it.hasNext()) {
			AdvplResource res = it.next();

			if (!finalProjects.contains(res)) {
				File f = new File("e:/" + res.getFullNamePath());
				if (f.exists()) {
					finalProjects.add(res);
				} else {
					System.out.println("arquivo na encontrado:" + res.getFullNamePath());
				}
			}

		}

		// Prints the Ver11 set size, the Ver12 set size and the kept count, in that order.
		System.out.println(versao11.size());
		System.out.println(versao12.size());

		System.out.println(finalProjects.size());

		System.out.println("Fim");
		log.close();

	}

	/**
	 * Writes a group file with a single project and a single folder. FilesCount is the list size,
	 * so each resource must yield exactly one line, as buildToText does. Returns false when the file
	 * cannot be written.
	 */
	public boolean buildNewPrj(ArrayList<AdvplResource> resources) {

		// Taken from the list size; with three resources the header reads "FilesCount=3" followed
		// by three path lines.
		int qtdarquivo = resources.size();

		StringBuffer buffer = new StringBuffer();

		buffer.append("Group Projeto 12 Inteiro\r\n");
		buffer.append("	Version=7.0\r\n");
		buffer.append("	VSSDB=\r\n");
		buffer.append("	HasProperties=1\r\n");
		buffer.append("	Properties\r\n");
		buffer.append("		BeforeApply=\r\n");
		buffer.append("		AfterApply=\r\n");
		buffer.append("		Icon=\r\n");
		buffer.append("		ID=\r\n");
		buffer.append("		Version=\r\n");
		buffer.append("		PalmName=\r\n");
		buffer.append("		OutPut=\r\n");
		buffer.append("	End\r\n");
		buffer.append("	ProjectsCount=1\r\n");

		buffer.append("		Project Versao12Full\r\n");
		buffer.append("			FoldersCount=1");
		buffer.append("\r\n");
		buffer.append("			Folder Fontes\r\n");
		buffer.append("			VSSPath=Fontes\r\n");
		buffer.append("			FilesCount=");

		buffer.append(qtdarquivo);
		buffer.append("\r\n");

		for (AdvplResource advplResource : resources) {
			buffer.append(advplResource.buildToText());
		}
		buffer.append("		End\r\n");

		buffer.append("	End\r\n");
		buffer.append("End\r\n");

		// FileWriter replaces any earlier content of the file; closing the BufferedWriter at the
		// end of the try block also closes fw.
		File file = new File(pathSaida +"\\versao12full.prj");
		try {
			file.createNewFile();
			FileWriter fw = new FileWriter(file.getAbsoluteFile());
			try (BufferedWriter bw = new BufferedWriter(fw)) {
				bw.write(buffer.toString());
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;

	}
}
