package com.welmeren.framework.advplproject.grammar;

import org.antlr.v4.runtime.misc.NotNull;
import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link AdvplProjectGrammarParser}.
 */
public interface AdvplProjectGrammarListener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by {@link AdvplProjectGrammarParser#folder}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterFolder(@NotNull AdvplProjectGrammarParser.FolderContext ctx);

	/**
	 * Exit a parse tree produced by {@link AdvplProjectGrammarParser#folder}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitFolder(@NotNull AdvplProjectGrammarParser.FolderContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link AdvplProjectGrammarParser#projectblock}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterProjectblock(
			@NotNull AdvplProjectGrammarParser.ProjectblockContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link AdvplProjectGrammarParser#projectblock}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitProjectblock(
			@NotNull AdvplProjectGrammarParser.ProjectblockContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link AdvplProjectGrammarParser#project}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterProject(@NotNull AdvplProjectGrammarParser.ProjectContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link AdvplProjectGrammarParser#project}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitProject(@NotNull AdvplProjectGrammarParser.ProjectContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link AdvplProjectGrammarParser#fileID}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterFileID(@NotNull AdvplProjectGrammarParser.FileIDContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link AdvplProjectGrammarParser#fileID}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitFileID(@NotNull AdvplProjectGrammarParser.FileIDContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link AdvplProjectGrammarParser#compileUnit}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterCompileUnit(
			@NotNull AdvplProjectGrammarParser.CompileUnitContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link AdvplProjectGrammarParser#compileUnit}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitCompileUnit(
			@NotNull AdvplProjectGrammarParser.CompileUnitContext ctx);

	/**
	 * Enter a parse tree produced by {@link AdvplProjectGrammarParser#file}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterFile(@NotNull AdvplProjectGrammarParser.FileContext ctx);

	/**
	 * Exit a parse tree produced by {@link AdvplProjectGrammarParser#file}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitFile(@NotNull AdvplProjectGrammarParser.FileContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link AdvplProjectGrammarParser#foldername}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterFoldername(
			@NotNull AdvplProjectGrammarParser.FoldernameContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link AdvplProjectGrammarParser#foldername}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitFoldername(
			@NotNull AdvplProjectGrammarParser.FoldernameContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link AdvplProjectGrammarParser#properties}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterProperties(
			@NotNull AdvplProjectGrammarParser.PropertiesContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link AdvplProjectGrammarParser#properties}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitProperties(
			@NotNull AdvplProjectGrammarParser.PropertiesContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link AdvplProjectGrammarParser#groupbody}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterGroupbody(@NotNull AdvplProjectGrammarParser.GroupbodyContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link AdvplProjectGrammarParser#groupbody}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitGroupbody(@NotNull AdvplProjectGrammarParser.GroupbodyContext ctx);

	/**
	 * Enter a parse tree produced by {@link AdvplProjectGrammarParser#group}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterGroup(@NotNull AdvplProjectGrammarParser.GroupContext ctx);

	/**
	 * Exit a parse tree produced by {@link AdvplProjectGrammarParser#group}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitGroup(@NotNull AdvplProjectGrammarParser.GroupContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link AdvplProjectGrammarParser#pairvalue}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterPairvalue(
			@NotNull AdvplProjectGrammarParser.PairvalueContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link AdvplProjectGrammarParser#pairvalue}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitPairvalue(@NotNull AdvplProjectGrammarParser.PairvalueContext ctx);
}
