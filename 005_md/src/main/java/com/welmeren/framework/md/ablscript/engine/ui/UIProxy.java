package com.welmeren.framework.md.ablscript.engine.ui;

import com.welmeren.framework.md.ablscript.engine.temptable.TempTable;

import java.util.Date;

/**
 * <p>Interface de comunicação do console de resposta da Runtime com a UI.</p>
 * <p>Esta interface deve ser implementada pelas aplicações de UI e ao mesmo tempo
 * deve ser configurada devidamente na Runtime, de modo que ambas se
 * enxerguem e seja possível efetivar a comunicação entre as camadas.</p>
 */
public interface UIProxy {
	
	/***********************************************************
	 * Métodos relacionados as propriedades do Widget e Dataset
	 ***********************************************************/
	
	/**
	 * Obtém o conteúdo da propriedade geral de um widget.
	 * @param widget Nome do widget (ou dataset)
	 * @param property Nome da propriedade
	 * @return Valor da propriedade 
	 */
	public abstract Object getProperty(String widget, String property);
	
	/**
	 * Obtém o valor de um objeto (seja dataset, combo ou grade)
	 * @param widget Nome do widget
	 * @param property Nome da propriedade
	 * @param ondeObter Destino
	 */
	public abstract void getObjProperty(String widget, String property, TempTable ondeObter);

	/**
	 * <p>Obtém o valor String de uma propriedade do Widget</p>
	 * @param widget Nome do elemento Widget para obter a propriedade
	 * @param property Nome da propriedade
	 * @return Valor string da propriedade
	 */	
	public abstract String getStringProperty(String widget, String property);
	
	/**
	 * <p>Obtém o valor inteiro de uma propriedade de um Widget</p>
	 * @param widget Nome do widget
	 * @param property Nome da propriedade
	 * @return Valor inteiro convertido da propriedade
	 * @see #getStringProperty(String, String) 
	 */
	public abstract int getIntProperty(String widget, String property);

	/**
	 * <p>Obtém o valor do tipo double de uma propriedade de um Widget</p>
	 * @param widget Nome do widget
	 * @param property Nome da propriedade
	 * @return Valor double da propriedade
	 * @see #getStringProperty(String, String)
	 */	
	public abstract double getDoubleProperty(String widget, String property);
	
	/**
	 * <p>Obtém o valor booleano de uma propriedade de um Widget</p>
	 * @param widget Nome do widget
	 * @param property Nome da propriedade
	 * @return Valor booleano da propriedade
	 * @see #getStringProperty(String, String)
	 */
	public abstract boolean getBooleanProperty(String widget, String property);	
	
	/**
	 * <p>Obtém o valor tipo data de uma propriedade do Widget</p>
	 * @param widget Nome do elemento Widget para obter a propriedade
	 * @param property Nome da propriedade
	 * @return Valor tipo data de uma propriedade de um elemento Widget 
	 */	
	public abstract Date getDateProperty(String widget, String property);

    /**
     * Retorna o valor selecionado em uma propriedade checkbox da grade de acordo com a linha corrente da mesma
     * @param widget Nome do widget (GRADE)
     * @param ondeObter Tabela temporária de destino
     * @return Valor que indica se o checkbox está selecionado ou não
     */
	public abstract Object getSelectedItemsCheckbox(String widget, TempTable ondeObter);
	
	/**
	 * <p>Seta o valor de uma determinada propriedade de um Widget</p>
	 * @param widget Nome do widget
	 * @param property Nome da propriedade
	 * @param value Novo valor que será atribuído 
	 */
	public abstract void setProperty(String widget, String property, Object value);

	/**
	 * Seta o valor de uma lista
	 * @param widget Nome do widget
	 * @param property Nome da propriedade
	 * @param value Objeto a ser preenchido
	 */
	public abstract void setObjProperty(String widget, String property, Object value);
	
	/***********************************************************
	 * Métodos relacionados ao Form
	 ***********************************************************/
	
	/**
	 * <p>Solicita a abertura de um formulário com um determinado programa e esta função deve
	 * ser tratada pela UI</p>
	 * @param formName Form de execução
	 * @param program Programa associado ao formulário
	 * @see #openForm(String, String, String)
	 */
	public abstract void openForm(String formName, String program);

	/**
	 * <p>Solicita a abertura de um formulário com um determinado programa e esta função deve
	 * ser tratada pela UI</p>
	 * @param formName Form de execução
	 * @param program Programa associado ao formulário
	 * @param zoomTableListing Código do zoom a ser configurada uma ponte de comunicação entre UI x RT
	 */
	public abstract void openForm(String formName, String program,
			String zoomTableListing);
	
	/**
	 * <p>Abre um formulário dinâmico de acordo com a configuração presente no flexform</p>
	 * @param flexForm Codigo do flexForm
	 * @param formName Nome do formulário
	 * @param customTitle Título personalizado
	 * @param program Programa associado ao formulário
	 * @param parametersCopyTo Tabela temporária com os parâmetros do flexform
	 */
	public abstract void openFlexForm(String flexForm, String formName, String customTitle, String program, TempTable parametersCopyTo);

	/**
	 * <p>Fecha um formulário caso o mesmo permita ser fechado atualmente</p>
	 * 
	 * @param delayToWaitingOnClose Indica se a thread da runtime deve aguardar o término da execução dos scripts de evento onClose
	 */
	public abstract void closeForm(boolean delayToWaitingOnClose);
	
	/**
	 * Abre um CRUD de acordo com a configuração presente no dataset
	 * @param dataDefinition
	 */
	public abstract void openCrud(TempTable dataDefinition);
	
	/**
	 * Abre uma janela de zoom de acordo com a configuração presente no dataset
	 * @param dataDefinition
	 * @param zoomTableName
	 */
	public abstract void openCrud(TempTable dataDefinition, String zoomTableName);
	
	
	/**
	 * <p>Abre uma tela de interesse para apresentação de informações ao usuário</p>
	 * @param fileName Nome do programa que será executado para apresentar a tela de progresso
	 * @param dataDefinition Tabela temporária com os parâmetros que serão enviados ao programa
	 */
	public abstract void openProgressForm(String fileName, final TempTable dataDefinition);
	
	/**
	 * <p>Abre uma tela de interesse para apresentação de informações ao usuário</p>
	 * @param fileName Nome do programa que será executado para apresentar a tela de progresso
	 */
	public abstract void openProgressForm(String fileName);
	
	/***********************************************************
	 * Métodos relacionados aos Campos Combo de Lista e Radio
	 ***********************************************************/
	
	/**
	 * <p>Executa manipulação da lista de valores de um Combo de Lista e Radio</p>
	 * @param widget Nome do widget
	 * @param function Sub-Função a ser tratada: listItem, entryItem, setEntry
	 * @param value Opção de retorno do campo
	 * @param textOption Texto referente ao valor para inserção no Item
	 * @param position Posição referente ao Item inserido (inteiro)
	 * @return Lista de itens do combo ou do Radio (para getList ou null quando não retornar nada)
	 */
	public abstract Object manageComboListData(String widget, String function,
			Object value, String textOption, int position);

// chamada de funcao em dll ou chamada de funcao de um programa progress do projeto	
	public abstract String callFunction(String function,
			                    String dllName,
			                    Object[] parameter,
			                    String[] paramType);

/***********************************************************
 * Métodos relacionados a Mensagens
 ***********************************************************/	
	
	/**
	 * <p>Desenha uma mensagem para a interface</p>
	 * @param widget Nome do widget
	 */	
	public abstract void validate(String widget, String message, String callBackMethodName);
	
	/**
	 * <p>Indica se o conteúdo de um determinado Widget é válido ou não</p>
	 * @param widget Nome do widget
	 * @return Indica se o conteúdo do Widget é válido ou não
	 */
	public abstract boolean isValid(String widget);
	
	/**
	 * <p>Seta qual é o status de retorno depois do fluxo padrão de chamadas da interface</p>
	 * @param status Status do retorno
	 */
	public abstract void setReturnStatus(String status);
	
	/**
	 * Solicita a exibição de uma caixa de mensagens
	 * @param message Mensagem a ser exibida
	 * @param title Título da caixa a ser disposta
	 * @param buttons Botões a serem exibidos
	 * @param defaultButton Seleção do botão padrão
	 * @param icon Ícone a ser demonstrado
	 */
	public abstract void showMessage(final String message,
            final String title,
            final String buttons,
            final int defaultButton,
            final int icon);
	
/************************************************
 * Métodos que trabalham com a instância grid 
 */
	
	/**
	 * Envia uma tabela temporária para uma grade
	 * @param widget Grade de referência
	 * @param value Definição da tabela temporária para a grade
	 */
	public abstract void setGridData(String widget, TempTable value);
	
	/**
	 * Obtém a referência do conteúdo de uma tabela através da grade (geralmente está ligada a uma tabela temporária)
	 * @param widget Grade de referência
	 * @param ondeColocar Retorno da tabela temporária 
	 */
	public abstract TempTable getGridData(String widget, TempTable ondeColocar);
	
	
/************************************************
 * Métodos que trabalham com a instância compose 
 */
	
	/**
	 * Obtém o conteúdo da tabela temporária relacionada ao elemento compose repassado no parâmetro
	 * @param compose Compose de referência
	 * @param currentRecord Se trabalha com o registro corrente
	 * @param onde Destino da tabela temporária
	 */
	public abstract TempTable getComposeData(String compose, Boolean currentRecord, TempTable onde);
	
	/**
	 * Envia uma tabela temporária para o compose correspondente
	 * @param compose Compose de referência
	 * @param currentRecord Se trabalha com o registro corrente
	 * @param onde Destino da tabela temporária
	 */
	public abstract void setComposeData(String compose, Boolean currentRecord, TempTable onde);

/***********************************************************
 * Manipulação dos filtros dos componentes ZOOM
 ***********************************************************/

	/**
	 * Adiciona rapidamente uma propriedade de um dataset no filtro do zoom
	 * @param zoomName
	 * @param fieldName
	 * @param operator
	 * @param value
	 */
	public abstract void addZoomFilterParam(
			String zoomName,
			String fieldName,
			String operator,
			Object value);
	
	/**
	 * Adiciona uma propriedade relacionada a um dataset repassado pela Runtime e permite manipulá-lo
	 * @param zoomName
	 * @param datasetFieldName
	 * @param zoomFieldName
	 * @param lowerLimit
	 * @param upperLimit
	 * @param caseSensitive
	 */
	public abstract void addZoomDatasetFilterParam(
			String zoomName,
			String datasetFieldName,
			String zoomFieldName,
			Object lowerLimit,
			Object upperLimit,
			boolean caseSensitive);

	/**
	 * <p>Limpa os parâmetros de filtro para o zoom</p>
	 * @param zoomName
	 */
	public abstract void clearZoomFilter(String zoomName);
	

/*********************************************
 * Recupera informações de fim da execução 
 */
	
	/**
	 * Obtém a lista de widgets válidos para execução deste Form (para contextos de iteração)
	 * @return Lista de widgets separadas por vírgula
	 */
	public abstract String getWidgetList();
	
	/**
	 * Indica que a interface visual está pronta para prosseguir com as operações
	 * @return Indica que a UI está pronta
	 */
	public abstract boolean isUIReady();
	
	/**
	 * Resultado da execução do programa na UI 
	 */
	public abstract boolean getUIResult();
	
	/**
	 * Obtém a mensagem de erro na execução da UI que deve ser apresentada pela Runtime
	 * @return Mensagem de resultado na interface de usuário
	 */
	public abstract String getUIResultMessage();

	/**
	 * Indica se deve mostrar o progress monitor na tela
	 * @param show
	 */
	public abstract void showProgressMonitor(boolean show);
	
	/**
	 * Dispara um evento global
	 * @param event
	 * @param listenerMethod
	 */
	public abstract void dispatchGlobalEvent(String event, Object listenerMethod);

	/**
	 * Adiciona uma coluna à grade GRD (do tipo combobox ou datagrid)
	 * @param GRD
	 * @param type
	 * @param field
	 * @param length
	 * @param scale
	 */
	public abstract void addColumn(String GRD, String type, String field, int length, int scale);
	
	/**
	 * Adiciona 'valor' à chave 'key' de um node parent 'parentKey' na grid 'GRD'
	 * @param GRD
	 * @param key
	 * @param value
	 * @param parentKey
	 */
	public abstract void nodesAdd(String GRD, String key, String value, String parentKey);
	
	/**
	 * Define o valor da célula col=colName e linha=key da grade 'GRD'
	 * @param GRD
	 * @param colName
	 * @param key
	 * @param value
	 */
	public abstract void nodesSetColValue(String GRD, String colName, String key, Object value);
	
	/**
	 * Recupera o valor da célula col=colName e linha=key da grade 'GRD'
	 * @param GRD
	 * @param colName
	 * @param key
	 */
	public abstract String nodesGetColValue(String GRD, String colName, String key);
	
	/**
	 * Remove a linha key da grade 'GRD'
	 * @param GRD
	 * @param key
	 */
	public abstract void nodesRemove(String GRD, String key);
	
	/**
	 * Retorna o texto do item 'key' da grade 'GRD'
	 * @param GRD
	 * @param key
	 */
	public abstract String nodesGetText(String GRD, String key);
	
	/**
	 * Retorna a chave do item pai de 'key' da grade 'GRD'
	 * @param GRD
	 * @param key
	 */
	public abstract String nodesGetFatherKey(String GRD, String key);
	
	/**
	 * Retorna o número de filhos de 'key' da grade 'GRD'
	 * @param GRD
	 * @param key
	 */
	public abstract int nodesGetNumChildren(String GRD, String key);
	
	/**
	 * Expande item 'key' da grade 'GRD'
	 * @param GRD
	 * @param key
	 */
	public abstract void nodesExpand(String GRD, String key);
	
	/**
	 * Colapsa item 'key' da grade 'GRD'
	 * @param GRD
	 * @param key
	 */
	public abstract void nodesCollapse(String GRD, String key);
	
	/**
	 * Seleciona item 'key' da grade 'GRD'
	 * @param GRD
	 * @param key
	 */
	public abstract void nodesSelectItem(String GRD, String key);
	
	/**
	 * Retorna o item index da grade 'GRD' na tempTable definida
	 * @param GRD
	 * @param key
	 * @param index
	 * @param outTab
	 */
	public abstract TempTable nodesGetItem(String GRD, String key, int index, TempTable outTab);
	
	/**
	 * Copia os itens selecionados para a tabela temporária
	 * @param GRD
	 * @param selected
	 * @param outTab
	 */
	public abstract TempTable nodesSelectedItems(String GRD, int selected, TempTable outTab);
	
	/**
	 * Adiciona itens à grade 'GRD'
	 * @param GRD
	 * @param item
	 * @param JDB
	 */
	public abstract void nodesAddItems(String GRD, String[] item, TempTable JDB);
	
	/**
	 * Retorna a quantidade de nodes da grade 'GRD'
	 * @param GRD
	 */
	public abstract int nodesCount(String GRD);
	
	/**
	 * Retorna a chave do item selecionado da grade 'GRD'
	 * @param GRD
	 */
	public abstract String nodesSelectedItemKey(String GRD);
	
	/**
	 * Limpa a selecao dos nos
	 * @param GRD
	 */
	public abstract void nodesClearSelection(String GRD);

	/**
	 * Remove todos os nodes da grade 'GRD'
	 * @param GRD
	 */
	public abstract void nodesClear(String GRD);
	
	/************
	 * Dataset 
	 */
	/**
	 * Retorna o valor de um campo do tipo String armazenado em um Dataset no servidor 
	 * @param datasetName
	 * @param dbField
	 */
	public abstract String getDatasetStringField(String datasetName, String dbField);
	
	/**
	 * Retorna o valor de um campo do tipo Integer armazenado em um Dataset no servidor 
	 * @param datasetName
	 * @param dbField
	 */
	public abstract int getDatasetIntField(String datasetName, String dbField);
	
	/**
	 * Retorna o valor de um campo do tipo Double armazenado em um Dataset no servidor 
	 * @param datasetName
	 * @param dbField
	 */
	public abstract double getDatasetDoubleField(String datasetName, String dbField);
	
	/**
	 * Retorna o valor de um campo do tipo Boolean armazenado em um Dataset no servidor 
	 * @param datasetName
	 * @param dbField
	 */
	public abstract boolean getDatasetBooleanField(String datasetName, String dbField);
	
	/**
	 * Retorna o valor de um campo do tipo Date armazenado em um Dataset no servidor 
	 * @param datasetName
	 * @param dbField
	 */
	public abstract Date getDatasetDateField(String datasetName, String dbField);
	
	/**
	 * Seta o valor de um campo de um Dataset (este permanece no cliente UI, mas o acesso tem proxy no servidor)
	 * @param datasetName
	 * @param dbField
	 * @param value
	 */
	public abstract void setDatasetField(String datasetName, String dbField, Object value);
	
	/**
	 * Existe registro posicionado?
	 * @param datasetName
	 */
	public abstract boolean hasCurrentRecord(String datasetName);
	
	/**
	 * Quando for executar uma query, adiciona novos parâmetros na cláusula WHERE de uma buscar apenas no contexto atual
	 * @param datasetName
	 * @param query Filtro padrão
	 */
	public abstract void addDatasetFilterQuery(String datasetName, String query);
	
	/***********
	 * Eventos 
	 */
	public abstract String getEventType();
	
	/**
	 * Typed views of the value carried by the event named by getEventType. The int, double and
	 * boolean forms cannot return null, so an implementation with no value must return some number
	 * or flag, or throw. Only the String and Date forms can report absence as null.
	 */
	public abstract String getStringEventValue();
	
	/**
	 * Same event value read as int, parallel to getIntProperty for widget properties.
	 */
	public abstract int getIntEventValue();
	
	/**
	 * Same event value read as double, parallel to getDoubleProperty.
	 */
	public abstract double getDoubleEventValue();
	
	/**
	 * Same event value read as boolean, parallel to getBooleanProperty.
	 */
	public abstract boolean getBooleanEventValue();
	
	/**
	 * Same event value read as a Date; of the typed event getters, only this one and the String
	 * form can return null.
	 */
	public abstract Date getDateEventValue();
	
	/******************
	 * Configuração 
	 */
	/**
	 * Salva uma configuração
	 * 
	 * @param section
	 * @param key
	 * @param value
	 * @param defaultValue
	 */
	public abstract void saveConfig(String section, String key, Object value, String defaultValue);
	
	/**
	 * Recupera um valor String de uma configuração
	 * 
	 * @param section
	 * @param key
	 */
	public abstract String getConfigStringValue(String section, String key);


	/**
	 * Recupera um valor booleano de uma configuração
	 * 
	 * @param section
	 * @param key
	 */
	public abstract boolean getConfigBooleanValue(String section, String key);

	/**
	 * Recupera um valor double de uma configuração
	 * 
	 * @param section
	 * @param key
	 */
	public abstract double getConfigDoubleValue(String section, String key);

	/**
	 * Recupera um valor inteiro de uma configuração
	 * 
	 * @param section
	 * @param key
	 */
	public abstract int getConfigIntValue(String section, String key);

	/**
	 * Recupera um valor data de uma configuração
	 * 
	 * @param section
	 * @param key
	 */
	public abstract Date getConfigDateValue(String section, String key);	

	/****************
	 * Listeners 
	 */
	/**
	 * Método usado no desktop para montar dinamicamente um listener (evento) para qualquer componente da interface desktop
	 * @param component
	 * @param eventListenerType
	 * @param method
	 */
	public abstract void addEventListener(String component, String eventListenerType, String method);

	/**
	 * Adds a component named objectName to the container named containerName. All four arguments
	 * are plain strings, so the component type and the layout are read entirely by the
	 * implementation; nothing in this signature limits them to known values.
	 */
	public abstract void addComponent(String containerName, String type, String objectName, String layout);

	/**
	 * Declares a field on a dataset that is given only by name. Its format, type and label all
	 * pass as text, not as the integer data type codes that ABLTO carries in dataType.
	 */
	public abstract void addDatasetVirtualField(String datasetName, String fieldName, String fieldFormat, String fieldType, String fieldLabel);
	
	/**
	 * Binds a component to a dataset field. The first three arguments match those of
	 * removeDatasetComponent, which takes the same datasetName, fieldName and componentType.
	 * comboboxDataSet is also a name passed as a string, not a TempTable.
	 */
	public abstract void addDatasetComponent(String datasetName, String fieldName, String componentType, String componentFormat, String comboboxDataSet);

	/**
	 * Remove os componentes existentes da interface
	 *
     * @param datasetName O nome do dataset que envolve o componente a ser removido
     * @param fieldName O nome do campo do dataset que representa o componente a ser removido
     * @param componentType O tipo de componente possível para o Campo em questão
     * @param dummyParam algo extra que pode ser repassado para um tipo de componente específico
	 */
	public abstract void removeDatasetComponent(String datasetName, String fieldName,
            String componentType, String dummyParam);
	
	/**
	 * The port comes back as a String, not an int, so a caller that needs a number must parse it
	 * and handle text that is not numeric.
	 */
	public abstract String getZoomFluigPort();
	
	public abstract boolean fromFluig();
	
	public abstract String getMdProgram();
	
	/**
	 * Unlike getGridData and getComposeData, no destination table is passed in to be filled; the
	 * implementation supplies the TempTable itself.
	 */
	public abstract TempTable getPreSelRecord();
	
	/**
	 * Only names cross this call, and it returns nothing, so no upload result comes back through
	 * it.
	 */
	public abstract void openUpload(String parentTable, String uploadName);
}
