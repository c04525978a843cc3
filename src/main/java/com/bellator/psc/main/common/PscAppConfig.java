/*
 * Gathers app-wide settings in an interface, so each field is implicitly public, static and final,
 * and CLIENT_MODE always refers to the merchant constant. The nested enum pairs each client mode
 * with a display name, an alias and a numeric type, and can map a type back to a mode.
 */
package com.bellator.psc.main.common;

/**
 * 一些app参数配置
 */
public interface PscAppConfig {
	/**
	 * app 客户端模式 ，目前设计有有两种：商户采购，和老板批发
	 */
	public static PscClientMode CLIENT_MODE = PscClientMode.MODE_CLIENT_MERCHANT;

	/**
	 * Each constant is a single shared instance, so its setters change the name, alias or type
	 * seen by every holder of it.
	 */
	public static enum PscClientMode {
		MODE_CLIENT_MERCHANT("商户端", "psc", 0), MODE_CLIENT_BOSS("拼食材", "boss", 1);

		int type;
		String name;
		String alias;

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getAlias() {
			return alias;
		}

		public void setAlias(String alias) {
			this.alias = alias;
		}
		
		
		PscClientMode(String name, String alias, int type) {
			this.type = type;
			this.name = name;
			this.alias = alias;
		}

		/**
		 * Overloads the built-in valueOf(String); any code other than 0 or 1 falls back to the
		 * merchant mode, so valueOf(7) returns MODE_CLIENT_MERCHANT.
		 */
		public static PscClientMode valueOf(int type) {
			switch (type) {
			case 0:
				return MODE_CLIENT_MERCHANT;
			case 1:
				return MODE_CLIENT_BOSS;
			default:
				return MODE_CLIENT_MERCHANT;
			}
		}
	}

	public static final String MERCHANT_MODEL_CHAIN = "chain";
	public static final String MERCHANT_MODEL_FAMILY = "family";
	public static final String MERCHANT_MODEL_NORMAL = "normal";

	/**
	 * 此app供应商id，不是公司供应商id
	 */
	public static final String SUPPLY_ID = "2196";

	public static final String IS_HELP_CODE_SHOW = "is_help_code_show";
	public static final String IS_HAS_LINK_CODE = "is_has_link_code";
	public static final String IS_FIRST_VOUCHER = "is_first_voucher";

	public static final String PROVIDER_AUTHORITIES = "com.bellator.psc.fileProvider";

	public static final String LOGIN_FROM_HXE = "hxe";

	public static final String LOGIN_FROM_PEG = "peg";

	public static final String LOGIN_FROM_PSC = "psc";

}
