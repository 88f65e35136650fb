"""Sunshine publicity and funds.

A person is looked up among the members of helping_objects.py's households. Collections
(seed/sunshine_publicity.json): grcx_villages (a village's poverty plan, projects and fund uses, by
village code cbh), zj_ledger (a fund's amounts per type, year, month and county xqcode), zj_persons (who
was paid from a fund, per type, year, month, county), czzj (a household's payments, by pkhbh, fund type
and year nd).
"""
from server import route, db, ok, fail, find

AMOUNTS = ("totalPrice", "shengjiPrice", "shijiPrice", "xianquPrice", "xianquShijiPrice",
           "qitaPrice", "jiezhuanPrice", "shouruPrice", "shangbaoPrice", "daizhifuPrice",
           "shijizhifuPrice", "yushuPrice")


def _answer(data):
    return {"result": {"result_code": 0, "msg": "成功"}, "data": data}


def _ledger(req, **extra):
    match = {k: req.params[k] for k in ("type", "year", "month") if req.params.get(k)}
    match.update(extra)
    return find("zj_ledger", **match)


def _sum(rows, **fields):
    total = dict(fields)
    for key in AMOUNTS:
        total[key] = "%.2f" % sum(float(r[key]) for r in rows)
    return total


@route("grcx/getPkrkxx", auth=True)
def person(req):
    """A person by id number zjh, among the households' members (helping_objects.py's pkh, jtcy)."""
    people = [{"pkhbh": h["pkhbh"], "xm": m["xm"], "zjh": m["sfzh"]}
              for h in db.get("pkh", []) for m in h.get("jtcy", []) if m["sfzh"] == req.params["zjh"]]
    return ok(result=people[0]) if people else ok()


@route("grcx/getShcxxx", auth=True)
def village(req):
    villages = find("grcx_villages", cbh=req.params["cbh"])
    return ok(result=villages[0]) if villages else ok()


@route("interface/getAllZjList", auth=True)
def fund_totals(req):
    rows = _ledger(req)
    funds = []
    for name in sorted({r["zjmc"] for r in rows}):
        funds.append(_sum([r for r in rows if r["zjmc"] == name], zjmc=name))
    return _answer(funds)


@route("interface/getXqzjList", auth=True)
def fund_by_county(req):
    rows = _ledger(req)
    counties = []
    for code in sorted({r["xqcode"] for r in rows}):
        mine = [r for r in rows if r["xqcode"] == code]
        counties.append(_sum(mine, xqcode=code, xianqu=mine[0]["xianqu"], zijin=req.params.get("type", "")))
    return _answer(counties)


@route("interface/getPersonList", auth=True)
def fund_persons(req):
    match = {k: req.params[k] for k in ("type", "year", "month", "xqcode") if req.params.get(k)}
    people = find("zj_persons", **match)
    size = int(req.params.get("size") or 10)
    start = (max(int(req.params.get("no") or 1), 1) - 1) * size
    return _answer(people[start:start + size])


@route("user/getPkhczzjhjDetail", auth=True)
def household_funds(req):
    match = {k: req.params[k] for k in ("pkhbh", "type", "nd") if req.params.get(k)}
    return ok(list=sorted(find("czzj", **match), key=lambda r: r["bksj"]))
