class Variable {
	String varId;
	VarRange variation;
	
	Variable(String varId, VarRange variation) {
		this.varId = varId;
		this.variation = variation;
	}

	// looks up the variation by its id in the variation table
	Variable(String varId, String rangeId) {
		this.varId = varId;
		variation = VarRangeTable.getVariation(rangeId);
	}
}
