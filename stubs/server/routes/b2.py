"""Area B2, household visits: the households to visit, their visit records and year figures."""
from server import route, db, ok, fail, find


# Globle.GETRKEKXXDETAIL reads "app//grcx/..."; the HTTP client sends it with one slash.
@route("grcx/getPkrkxxDetail", auth=True)
def pkrkxx_detail(req):
    years = sorted(find("pkhnd", zjh=req.params["zjh"]), key=lambda r: r["nd"], reverse=True)
    if not years:
        return ok()
    result = {"ndList": [{"nd": r["nd"]} for r in years]}
    for r in years:
        if r["nd"] == req.params["nd"]:
            result.update({k: v for k, v in r.items() if k not in ("zjh", "nd")})
    return ok(result=result)


@route("user/rhzf", auth=True)
def households_to_visit(req):
    return ok(list=[{"pkhbh": h["pkhbh"], "hz": h["hzxm"], "zjh": h["hzsfzh"], "fqnd": h.get("fqnd", ""),
                     "ssxq": h["ssxq"], "ssxz": h["ssxz"], "ssc": h["ssc"], "jd": h.get("jd", ""),
                     "rdType": h.get("rdType", ""), "byhType": h.get("byhType", "")}
                    for h in find("pkh", bfrId=req.user["id"])])
