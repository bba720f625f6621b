/*
 * Keeps a static, ordered list of scenario configurations whose first entry serves as the default,
 * plus an optional current scenario chosen by id. The list starts empty, so reset must run before
 * getDefaultScenario or setInitialConfig, because get(0) on an empty list throws. setInitialConfig
 * empties the grid, applies the default scenario, then applies the current one on top. Region and
 * local queries scan all scenarios in list order.
 */
import java.util.ArrayList;

public class ScenarioTable {
	
	static ArrayList<ScenarioConfig> scenario = new ArrayList<ScenarioConfig>();
	private static 	ScenarioConfig currentScenario = null;
	
	static
	void reset() {
		scenario = new ArrayList<ScenarioConfig>();
		currentScenario = null;
		// Adding "base" first makes it index 0, the entry getDefaultScenario returns.
		addScenario("base","common initial data set");
	}
	
	static
	int getScenarioCount() {
		return scenario.size();
	}
	
	static
	void addScenario(String id, String desc) {
		scenario.add(new ScenarioConfig(id,desc));	
	}
	
	static
	ScenarioConfig findScenario(String id) {
		for (int i = 0; i < scenario.size(); i++) {
			if (scenario.get(i).getId().equals(id)) {return scenario.get(i);}
		}
		return null;
	}
	
	// add a new scenario with the first free generated id "new<no>"
    static
    ScenarioConfig addNewScenario() {
    	int i=1;
    	while ((findScenario("new"+i))!=null) {i++;};
		addScenario("new"+i,"new scenario #"+i);
		return findScenario("new"+i);
    }
	
	static
	void addScenario(ScenarioConfig sc) {
		scenario.add(sc);	
	}
	
	static
	void setInitialConfig() {
		Grid.makeAllEmpty();
		getDefaultScenario().setInitialConfig();
		
		if (currentScenario!=null) {
			// Runs after the default so its settings land on top of the base data; skipped when
			// setCurrentScenario matched no id.
			currentScenario.setInitialConfig();
		}
	}

	static 
	ScenarioConfig getDefaultScenario() {
		return scenario.get(0);
	}
	
	static boolean isUsingThisRegion(String id) {
		int n = scenario.size();
		for (int i = 0; i < n; i++) {
			ScenarioConfig scen = scenario.get(i);
			if (scen.isUsingThisRegion(id)) {return true;}
		}
		return false;
	}
	
	static ArrayList<String> getRegions() {
		int n = scenario.size();
		ArrayList<String> res = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			ScenarioConfig scen = scenario.get(i);
			ArrayList<String> v = scen.getRegions();
			int m = v.size();
			for (int j = 0; j < m; j++) {res.add(v.get(j));}
		}
		return res;
	}
	
	static ArrayList<String> getAllLocals() {
		int n = scenario.size();
		ArrayList<String> res = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			ScenarioConfig scen = scenario.get(i);
			ArrayList<String> v = scen.getAllLocals();
			int m = v.size();
			for (int j = 0; j < m; j++) {res.add(v.get(j));}
		}
		return res;
	}
	
	static 
	ScenarioConfig getScenario(int n) {
		if (n>=0 && n<scenario.size())
		    return scenario.get(n);
		else return null;
	}
	
	static 
	void setCurrentScenario(String id) {
	    currentScenario = findScenario(id);
	}
	
	static 
	ScenarioConfig getCurrentScenario() {
	    return currentScenario;
	}

	static
	void deleteScenario(int n) {
		// Later entries shift down one index, so removing index 0 makes the next entry the
		// default; currentScenario is left as it was.
		scenario.remove(n);
	}
	
}
