package com.ralnenor.numbersearchpuzzle.sdn;

import com.ralnenor.numbersearchpuzzle.SopaNumeros;

/**
 * Each id equals its ordinal.
 */
public enum TypeSDN {
	
	DECIMAL		(0),
	BINARY		(1),
	HEXADECIMAL	(2);
	
	private int id;
	private TypeSDN (int id){
		this.id = id;
	}
	

    public String getName(){
    	String nameToLoad = "";
    	if(ordinal() == DECIMAL.ordinal()){
			nameToLoad = "decimal";
		}
		else if(ordinal() == BINARY.ordinal()){
			nameToLoad = "binary";
		}
		else if(ordinal() == HEXADECIMAL.ordinal()){
			nameToLoad = "hexadecimal";
		}
    	// The name is looked up in the language map, so it follows the loaded language.
    	return SopaNumeros.assetsLoader.getLanguageMap().getText(nameToLoad);
    }
    public int getID(){
		return id;
	}

	/**
	 * Wraps around, so HEXADECIMAL is followed by DECIMAL.
	 */
	public TypeSDN getNext(){
		int index = ordinal();
		if(index==(values().length-1)){
			//if index is the last one on enum index recoiled to the beginning
			index = 0;
		}
		else{
			//If not takes the next index
			index++;
		}
		return values()[index];
	}

	/**
	 * Returns the previous type, wrapping DECIMAL back to HEXADECIMAL.
	 */
	public TypeSDN getPrevious(){
		int index = ordinal();
		if(index==0){
			//if index is the first one on enum index recoiled to the end
			index = (values().length-1);
		}
		else{
			//If not takes the previous index
			index--;
		}
		return values()[index];
	}
}
