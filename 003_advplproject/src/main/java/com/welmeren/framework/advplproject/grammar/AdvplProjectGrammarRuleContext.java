package com.welmeren.framework.advplproject.grammar;

import java.lang.reflect.InvocationTargetException;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * Super class of the parser's contexts (option contextSuperClass). The parser is generated
 * without a listener, since AdvplProjectGrammarListener is kept by hand, so the contexts hand
 * enter and exit on to it here: FolderContext calls enterFolder and exitFolder.
 */
public class AdvplProjectGrammarRuleContext extends ParserRuleContext {

	public AdvplProjectGrammarRuleContext() {
	}

	public AdvplProjectGrammarRuleContext(ParserRuleContext parent, int invokingStateNumber) {
		super(parent, invokingStateNumber);
	}

	@Override
	public void enterRule(ParseTreeListener listener) {
		dispatch(listener, "enter");
	}

	@Override
	public void exitRule(ParseTreeListener listener) {
		dispatch(listener, "exit");
	}

	private void dispatch(ParseTreeListener listener, String prefix) {
		if (!(listener instanceof AdvplProjectGrammarListener)) {
			return;
		}
		String rule = getClass().getSimpleName().replaceFirst("Context$", "");
		try {
			AdvplProjectGrammarListener.class.getMethod(prefix + rule, getClass()).invoke(listener, this);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			throw new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
