/*
 * Keeps a fixed list of thirteen bank entries, built once inside a lazily created singleton, and
 * answers lookups against it by code or display name. The nested holder class delays construction
 * until getInstance is first called, and Java class initialization runs that construction only
 * once even across threads. All callers then share one list for icon ids and counts.
 */
package com.solmefen.clerk.utils.bank;

import java.util.ArrayList;

public final class BankInfoManager {

	 private static class SingletonHolder {  
	        private static final BankInfoManager INSTANCE = new BankInfoManager();    
	 }  	
	
	private ArrayList<BankInfo> banks = null;
	
	public static final BankInfoManager getInstance() {  
        return SingletonHolder.INSTANCE;  
	}  
	
	private BankInfoManager(){
		banks = new ArrayList<BankInfo>();
		//中国银行
		banks.add(new BankInfo("BOC", "中国银行"));	
		//建设银行
		banks.add(new BankInfo("CCB", "建设银行"));
		//农业银行
		banks.add(new BankInfo("ABC", "农业银行"));
		//交通银行
		banks.add(new BankInfo("COMM", "交通银行"));
		//工商银行
		banks.add(new BankInfo("ICBC", "中国工商银行"));
		//上海浦东发展银行
		banks.add(new BankInfo("SPDB", "上海浦东发展银行"));
		//广发银行
		banks.add(new BankInfo("GDB", "广发银行"));
		//中信银行
		banks.add(new BankInfo("CITIC", "中信银行"));
		//中国光大银行
		banks.add(new BankInfo("CEBBANK", "中国光大银行"));
		//华夏银行
		banks.add(new BankInfo("HXBANK", "华夏银行"));
		//中国民生银行
		banks.add(new BankInfo("CMBC", "中国民生银行"));
		//兴业银行
		banks.add(new BankInfo("CIB", "兴业银行"));
		//中国邮政储蓄银行
		banks.add(new BankInfo("PSBC", "中国邮政储蓄银行"));
	}
	
	/**
	 * 获取银行图标ID
	 */
	public int getBankImageId(String bank) {
		for (BankInfo bankinfo : banks) {
			// Matching ignores case and accepts either the code or the display name, and the first
			// entry in list order wins; "icbc" and "中国工商银行" both hit the ICBC entry, but "工商银行"
			// does not, because that entry's name is the longer form.
			if (bankinfo.getAbbreviation().equalsIgnoreCase(bank)
					|| bankinfo.getName().equalsIgnoreCase(bank)) {
				return bankinfo.getImageId();
			}
		}
		// 0 is the result when no entry matches, so callers need to treat 0 as no icon.
		return 0;
	}
	
	/**
	 * This is the live list, not a copy, so any change a caller makes is seen by every later
	 * lookup.
	 */
	public ArrayList<BankInfo> getBanks(){		
		
		return banks;
	}
	
	public int getBanksCount(){
		return banks.size();
	}
}
