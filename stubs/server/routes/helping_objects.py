"""Helping objects: a helper's households, villages and projects, and their details."""
from server import route, db, ok, fail, find


def household_row(h):
    return {"hz": h["hzxm"], "zjh": h["hzsfzh"], "pkhbh": h["pkhbh"], "ssxq": h["ssxq"],
            "ssxz": h["ssxz"], "ssc": h["ssc"], "sfdqjd": h.get("sfdqjd", "")}


@route("bfdx/getBfdxList", auth=True)
def bfdx_list(req):
    me = req.user["id"]
    return ok(result={
        "pkhList": [household_row(h) for h in find("pkh", bfrId=me)],
        "pkcList": [{k: c[k] for k in ("pkcbh", "xianqmc", "xiangzmc", "cunm")} for c in find("pkc", bfrId=me)],
        "tcxmList": [{"id": p["id"], "xmmc": p["xmmc"]} for p in find("tcxm", bfrId=me)],
        "qtxmList": [{"id": p["id"], "xmmc": p["xmmc"]} for p in find("qtxm", bfrId=me)],
    })


@route("bfdx/getBfdxDetail", auth=True)
def bfdx_detail(req):
    kind, key = req.params["type"], req.params["id"]
    if kind == "1":
        found = find("pkh", pkhbh=key)
    elif kind == "2":
        found = find("pkc", pkcbh=key)
    elif kind == "3":
        found = find("tcxm", id=key)
    else:
        found = []
    if not found:
        return fail(204, "参数不合法！")
    result = {k: v for k, v in found[0].items() if k != "bfrId"}
    return ok(result=result)
