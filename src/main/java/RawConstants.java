import java.text.DecimalFormat;
import java.util.ArrayList;

/**************************************************************************************
An object of this class contains a set of simple integer values which can be used in
objects/rules.
This can be useful for value setting to represent concentration of objects, quantity
of objects and compartment of objects, or any integer articutate to the color,
shape or shade of the object displayed
 */
class RawConstants
{
	private String id;
	private boolean form;   // if it is true, then the constant is used for concentration of
                            // object .. and only one value can be allocated to the object.
                            // Otherwise, it is used for articula of the object displayed
                            // hence, it can be an array of integers
	private ArrayList<IndexString> vals;
	
	
	
	RawConstants(String id)
	{
		vals = new ArrayList<IndexString>();
		this.id = id;
		this.form = true;
	}
	
	void addValue(int index, String val)
	{
		vals.add(new IndexString(index,val));
	}

	void setForm(boolean form)
	{
		this.form = form;
	}
	
	String getId()
	{
		return id;
	}
	
	String getValues()
	{
		String s=vals.get(0).getValue();
		int c = 1;
		if (s.equals("")) { s = vals.get(1).getValue(); c=2; }
		for(int i=c;i<vals.size(); i++)
			s += ", "+vals.get(i).getValue();
		return s;
	}


	ArrayList<IndexString> getArrayValues()
	{
		return vals;
	}
	
	int getIndexOfValues(int index)
	{
		return vals.get(index).getIndex();
	}
	
	boolean isForm()
	{
		return form;	
	}
	
	int listLen()
	{
		return vals.size();
	}

	
    String getAValue(int index)
	{
    	int len = vals.size();
    	for (int i=0;i<len;i++) 
    		if (vals.get(i).getIndex()==index)
    			return vals.get(i).getValue();
    	return null;
	}
	
	String getActualValue(int index) throws Exception
	{
		if (index < vals.size())
			return ConstantTable.interpret(vals.get(index).getValue());
		else return ""; 
	}
	
	String getActualValues(DecimalFormat format) throws Exception
	{
		int n = vals.size();
		String ostr = "";
		int s = 0;
		
		if (vals.get(0).getValue().equals("")) s = 1;
		for(int i=s;i<n;i++)
		{
			if (i>s) ostr += ", ";
			ostr += removeZeroes(format.format(Double.parseDouble(getActualValue(i))));
		}
		return ostr+"";
	}

	private String removeZeroes(String s)
	{
		int n = s.length();
		int decpos = s.indexOf('.');
		if (decpos < 0) return s;   // no fraction part, nothing to strip
		int z = n-1;
		while(z>=decpos) 
			if (s.charAt(z)=='0') z--;
			else if (z==decpos) return s.substring(0,z);
			else return s.substring(0,z+1);
 	return "0";
	}


	boolean contains(String s)
	{
		for(IndexString v:vals)
			if (v.getValue().contains(s)) return true;
		return false;
	}
		
	
}
