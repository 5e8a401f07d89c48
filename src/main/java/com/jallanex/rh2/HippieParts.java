/*
 * Names the body-part images for each character, with constants matching the Hippie names. The
 * order of parts varies between entries, and some characters have extra parts.
 */
package com.jallanex.rh2;

enum HippieParts {
	CHADDI("arm", "body", "carpet", "head"), 
	COOL_DAVE("arm", "body", "leg", "head"), 
	DAVE("arm", "body", "leg", "head"), 
	KANG("arm", "body", "leg", "head"), 
	KAYA("arm", "body", "head", "leg"), 
	SARAH("Femalearm", "Femaleleg", "Femalebody", "head"), 
	STEVEN_JO("arm", "body", "head", "leg"), 
	TYRONE("arm", "body", "chain", "head", "leg", "pants"), 
	ZACHARY("arm", "body", "chain", "glasses", "head", "leg"), 
	JOJO("arm", "body", "head", "leg"),
	MR_HOHO("arm", "bag", "body", "head", "leg", "mouth", "sleigh"),
	KANG_ADMI("arm", "body", "head", "leg", "mouth");
	
	String[] paths;
	
	HippieParts(String... paths) {
		this.paths = paths;
	}
	
	public String[] getPaths() {
		return paths;
	}
}
