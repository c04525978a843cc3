/*
 * Read-only wrapper that exposes one list of PscSecondTitle sessions.
 */
package com.bellator.psc.main.bean.second;

import java.util.List;

/**
 * 秒杀场次列表。
 */
public class PscSecondBean {

    private List<PscSecondTitle> list;

    public List<PscSecondTitle> getList() {
        return list;
    }
}
