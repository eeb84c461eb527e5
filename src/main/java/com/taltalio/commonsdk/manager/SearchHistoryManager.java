/*
 * Search history kept in a greenDAO table per source. insert first deletes any row with the same
 * source and name, so a repeated term is stored once with a fresh id. queryHistory lists one
 * source sorted by id descending, and deleteAllForSource clears one source.
 */
package com.taltalio.commonsdk.manager;

import com.taltalio.commonsdk.dao.SearchHistoryDao;
import com.taltalio.commonsdk.dao.et.SearchHistory;

import java.util.List;

/**
 * 搜索历史：按来源保存，最新的在前，同名只留一条
 */
public class SearchHistoryManager {
    private static SearchHistoryManager instance;

    public static synchronized SearchHistoryManager getInstance() {
        if (instance == null) {
            instance = new SearchHistoryManager();
        }
        return instance;
    }

    private SearchHistoryDao getDao() {
        // Depends on DaoManager.init having run; before that getDaoSession is null and this
        // throws.
        return DaoManager.getInstance().getDaoSession().getSearchHistoryDao();
    }

    public void insert(SearchHistory searchHistory) {
        getDao().queryBuilder()
                .where(SearchHistoryDao.Properties.Source.eq(searchHistory.getSource()),
                        SearchHistoryDao.Properties.Name.eq(searchHistory.getName()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The bulk delete bypasses the identity cache, so detachAll drops cached entities that
        // would otherwise still stand for deleted rows.
        getDao().detachAll();
        getDao().insert(searchHistory);
    }

    public List<SearchHistory> queryHistory(int source) {
        return getDao().queryBuilder()
                .where(SearchHistoryDao.Properties.Source.eq(source))
                .orderDesc(SearchHistoryDao.Properties.Id)
                .list();
    }

    public void deleteAllForSource(int source) {
        getDao().queryBuilder()
                .where(SearchHistoryDao.Properties.Source.eq(source))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // Same cache reset as in insert, after the bulk delete.
        getDao().detachAll();
    }
}
