/*
 * Hands out one shared instance of itself and, through it, one cached implementation per DAO
 * interface. Each getter builds its object on the first call and returns that same object on every
 * later call.
 */
package com.pelvano.yingtuan.dao;

import com.pelvano.yingtuan.dao.impl.ManagerDaoImpl;
import com.pelvano.yingtuan.dao.impl.TeamGoodsDaoImpl;
import com.pelvano.yingtuan.dao.impl.TeamOrderDaoImpl;

public class CollectionHelper {
	/**
	 * Stays null until getInstance is first called.
	 */
	private static CollectionHelper instance;
	private ManagerDao managerDao;
	private TeamGoodsDao teamGoodsDao;
	private TeamOrderDao teamOrderDao;

	public static CollectionHelper getInstance() {
		if (instance == null) {
			instance = new CollectionHelper();
		}
		return instance;
	}

	public ManagerDao getManagerDao() {
		if (managerDao == null) {
			managerDao = new ManagerDaoImpl();
		}
		return managerDao;
	}

	public TeamGoodsDao getTeamGoodsDao() {
		if (teamGoodsDao == null) {
			teamGoodsDao = new TeamGoodsDaoImpl();
		}
		return teamGoodsDao;
	}

	public TeamOrderDao getTeamOrderDao() {
		if (teamOrderDao == null) {
			teamOrderDao = new TeamOrderDaoImpl();
		}
		return teamOrderDao;
	}
}
